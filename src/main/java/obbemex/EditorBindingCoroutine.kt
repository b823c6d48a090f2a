/*
 * Binds the GIF editor screen to the drawable that the activity's view model loads. It shows the
 * drawable in the photo view, writes a caption with its name and size, and starts playback for
 * animated images. The checkbox, the action button and both seek bars get listeners that share the
 * same drawable, activity and binding. Once the views are wired, the loading of the remaining
 * frames starts in the view model's scope, and only once per view model. If no drawable loads, a
 * toast is shown and the activity finishes.
 */
package obbemex

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.viewModelScope

import app.billing.BillingActionLambda
import app.dispatch2.HostClickDispatcher
import app.editor.EditorAction
import app.editor.PlayCheckListener
import app.gallery.showResourceToast
import databinding.ActivityGifEditorBinding
import labels.LabelFormatter
import ui.displayText

import com.github.chrisbanes.photoview.PhotoView
import com.mimevan.editor.gif.obbemex.ObbeMexActivity
import com.mimevan.editor.gif.widgets.IndicatorSeekBar

import kotlinx.coroutines.launch

class EditorBindingCoroutine(
    private val activity: ObbeMexActivity,
    private val binding: ActivityGifEditorBinding
) {
    suspend fun bind() {
        val viewModel = activity.getViewModel()
        val drawable = viewModel.loadDrawable()
        if (drawable != null) {
            val photoView = binding.photoView as PhotoView
            photoView.setImageDrawable(drawable)
            // The caption is the entity's display text, two spaces, then the size in pixels; a 480
            // by 270 image named "cat" gives "cat  480×270".
            val meta = activity.getViewModel().entity.displayText() + "  " + drawable.width + "×" + drawable.height

            val textView = binding.infoText as TextView
            textView.text = meta

            // Playback is scheduled only for multi-frame drawables that are not already running,
            // so calling bind again does not schedule a second frame loop on the same drawable.
            if (drawable.frameCount > 1 && !drawable.running) {
                drawable.running = true
                drawable.frameThread.scheduleFrame(false)
            }

            val checkboxView = binding.checkBox as CheckBox
            val boldListener = PlayCheckListener(drawable, 1)
            checkboxView.setOnCheckedChangeListener(boldListener)

            val imageView = binding.actionButton as ImageView
            val actionListener = HostClickDispatcher(1, activity, drawable)
            imageView.setOnClickListener(actionListener)

            val styler = LabelFormatter(3)
            val widthListener = BillingActionLambda(styler, drawable, activity, binding, 2)
            // The width bar gets 1 and 11 as its bounds, with labels from formatter 3; the height
            // bar below gets 0 and 10, with labels from formatter 4.
            ObbeMexActivity.setupSeekBar(
                binding.widthSeekBar as IndicatorSeekBar,
                1,
                11,
                FunctionAdapter(styler),
                widthListener
            )

            val heightStyler = LabelFormatter(4)
            val heightListener = EditorAction(drawable, activity, binding, 2)
            ObbeMexActivity.setupSeekBar(
                binding.heightSeekBar as IndicatorSeekBar,
                0,
                10,
                FunctionAdapter(heightStyler),
                heightListener
            )

            val vm = activity.getViewModel()
            // The loadStarted flag on the view model makes sure the loading dialog, which waits for
            // the rest of the frames, runs once per view model, even when bind runs again.
            if (!vm.loadStarted) {
                vm.loadStarted = true
                vm.viewModelScope.launch {
                    editorLoad(activity, vm.frameParse)
                }
            }
        } else {
            // A null drawable means nothing can be edited, so the user sees a toast and the screen
            // closes instead of showing empty views.
            showResourceToast()
            activity.finish()
        }
    }
}
