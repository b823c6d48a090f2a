/*
 * Waits under a loading dialog for frame parsing to succeed; if it returns false, it reports the
 * failure and finishes the activity.
 */
package obbemex

import androidx.fragment.app.FragmentActivity
import com.mimevan.editor.gif.R
import dialog.ProgressDialogs.showDialogAndAwait
import app.gallery.showResourceToast as reportFailure

suspend fun editorLoad(activity: FragmentActivity, frameParse: FrameParse) {
    val flag = activity.showDialogAndAwait(R.string.loading_image) { checkFlag(frameParse) }
    if (!flag) {
        reportFailure()
        activity.finish()
    }
}
