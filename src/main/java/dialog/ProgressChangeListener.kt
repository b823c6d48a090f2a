/*
 * Converts seek bar movement into a scale factor written into the shared FloatRef, then shows the
 * scaled width×height in the size label.
 */
package dialog

import android.view.Window
import android.widget.SeekBar
import android.widget.TextView
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import com.mimevan.editor.gif.R
import app.resources.ResourceHelper.getString as resString
import app.ui.RichText
import widget.SeekBarChangeAdapter

public class ProgressChangeListener(
    public val scale: Ref.FloatRef,
    public val seekBar: SeekBar,
    public val width: Int,
    public val height: Int,
    public val sizeLabel: TextView?,
    public val window: Window
) : SeekBarChangeAdapter() {

    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress runs from 0 to max and maps to (1000 - max)/1000 up to 1.0; with max 900,
        // progress 0 gives 0.1 and progress 900 gives 1.0.
        scale.element = (1000.0f - seekBar.max + progress) / 1000.0f
        val label = RichText.of(
            resString(
                R.string.scale_size,
                "${(width * scale.element).roundToInt()}\u00d7${(height * scale.element).roundToInt()}"
            )
        ) {}
        // Throws if no label was passed.
        label.into(sizeLabel!!)
    }
}
