/*
 * A no-argument click action whose meaning is chosen by kind. Kind 0 opens the scale dialog for
 * the editor activity, after pointing the activity-scoped ScaleViewModel at the current entity and
 * at an option handler built around the drawable. Every other kind maps the clicked main-screen
 * button to a picker destination, whose extras name the editor to open next. It then logs a click
 * event and passes the destination to the main view model. A click from any other view id, or from
 * a null view, does nothing.
 */
package obbemex

import android.view.KeyEvent
import android.view.View

import androidx.activity.viewModels
import androidx.core.os.bundleOf

import app.main.actions.OpenActivity
import app.common.logEvent
import dialog.ScaleDialog
import dialog.ScaleViewModel
import app.settings.OptionSelectHandler

import com.mimevan.editor.gif.R
import com.mimevan.editor.gif.obbemex.ObbeMexActivity
import com.mimevan.editor.gif.image.ImageEditorActivity
import com.mimevan.editor.gif.image.ImagesPickerActivity
import com.mimevan.editor.gif.main.MainActivity
import com.mimevan.editor.gif.picker.PickerActivity
import com.mimevan.editor.gif.video.Mp4EditorActivity

class MainClickAction(
    private val target: KeyEvent.Callback?,
    private val payload: Any?,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 expects target to be a ObbeMexActivity and payload to be a
                // GifDrawable2, otherwise the cast throws.
                val activity = target as ObbeMexActivity
                val vm = activity.getViewModel()
                val optionHandler = OptionSelectHandler(activity, payload as GifDrawable2, 2)
                val entity = vm.entity
                val dialog = ScaleDialog(activity)
                // The ScaleViewModel comes from the activity's view model store, and its entity
                // and handler are set before show().
                val dialogModel: ScaleViewModel by activity.viewModels()
                dialogModel.entity = entity
                dialogModel.handler = optionHandler
                dialog.show()
            }
            else -> {
                // The view may be null; then the id is null, no branch matches and nothing is
                // logged or opened.
                val view = target as View?
                val id = view?.id
                val activity = payload as MainActivity
                val navData = when (id) {
                    // Edit image opens the single picker with key_type 0 and the ObbeMex editor as
                    // the next screen. Edit video uses key_type 1 and the Mp4 editor. Edit lines
                    // opens the multi-image picker with at least 2 images and no upper limit.
                    R.id.id_btn_edit_image -> {
                        val extras = bundleOf(
                            "key_data" to ObbeMexActivity::class.java.name,
                            "key_type" to 0
                        )
                        OpenActivity(activity, PickerActivity::class, extras)
                    }
                    R.id.id_btn_edit_video -> {
                        val extras = bundleOf(
                            "key_data" to Mp4EditorActivity::class.java.name,
                            "key_type" to 1
                        )
                        OpenActivity(activity, PickerActivity::class, extras)
                    }
                    R.id.id_btn_edit_lines -> {
                        val extras = bundleOf(
                            "key_min_count" to 2,
                            "key_max_count" to Integer.MAX_VALUE,
                            "key_data" to ImageEditorActivity::class.java.name
                        )
                        OpenActivity(activity, ImagesPickerActivity::class, extras)
                    }
                    else -> null
                }
                // The event name uses the view's tag, or "null" when there is none; a tag "gif"
                // logs "Click_Main_gif".
                navData?.let {
                    logEvent("Click_Main_" + (view?.tag?.toString() ?: "null"))
                    activity.viewModel.openActivity(it)
                }
            }
        }
    }
}
