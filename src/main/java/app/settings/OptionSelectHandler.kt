/*
 * Applies a choice made in a dialog. Kinds 0 and 1 map the picked index to a GIF_WIDTHS or
 * RESOLUTIONS value. If the passed view is a TextView, they show that value under its label, and
 * they store the value in LimitSettings. Any other kind treats the view as an ObbeMexActivity and
 * the owner as a GifDrawable2, then launches showResultAndFinish. The meaning of view, owner, p1
 * and p2 therefore depends on kind, and a mismatch throws ClassCastException at the casts.
 */
package app.settings

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.mimevan.editor.gif.R
import com.mimevan.editor.gif.obbemex.ObbeMexActivity
import com.mimevan.editor.gif.settings.SettingsActivity
import app.gallery.logDebug
import app.gallery.spToPx
import obbemex.GifDrawable2
import obbemex.showResultAndFinish
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

// kind 0: frame count choice, 1: frame size choice, anything else: save dialog result
class OptionSelectHandler(private val view: KeyEvent.Callback, private val owner: Any, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when(kind) {
            1 -> {
                // p1 is the activity, p2 the picked index into the same list that built the labels.
                val which = p2 as Int
                val resolution = SettingsActivity.RESOLUTIONS.get(which)
                if(view is TextView) SettingsActivity.setLabelWithSize(view, (owner as SettingsActivity).getString(R.string.maximum_frame_size_from_movie), resolution)
                // The value is stored even when the view is not a TextView and no label was
                // updated.
                LimitSettings.maxFrameSize = resolution
            }
            0 -> {
                val which = p2 as Int
                val width = SettingsActivity.GIF_WIDTHS.get(which)
                if (view is TextView) {
                    view.text = SpannableStringBuilder((owner as SettingsActivity).getString(R.string.maximum_frames_for_to_movie)).apply {
                        val pos = "\n$width"
                        append(pos)
                        // For width 400 the text becomes "title\n400", and s is the index of the
                        // first "400" in it.
                        val s = indexOf("$width")
                        if(s >= 0) {
                            // The end is exclusive, so e - s equals the digit count, which is 3
                            // for 400.
                            val e = s + width.toString().length
                            setSpan(ForegroundColorSpan(Color.GRAY), s, e, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            // Shows the number at 12sp, converted by spToPx and rounded to whole
                            // pixels.
                            setSpan(AbsoluteSizeSpan(spToPx(12f).roundToInt()), s, e, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
                LimitSettings.maxVideoFrameCount = width
            }
            else -> {
                // Here p1 and p2 are the save dialog's scale and quality, not an activity and index.
                val scale = p1 as Float
                val quality = p2 as Int
                logDebug("SaveDialog", "scale:$scale quality:$quality")
                val activity = view as ObbeMexActivity
                val gif = owner as GifDrawable2
                // Runs in the view model's scope, so the work is cancelled if that view model is
                // cleared.
                activity.getViewModel().viewModelScope.launch {
                    showResultAndFinish(gif, activity, scale, quality)
                }
            }
        }
    }
}
