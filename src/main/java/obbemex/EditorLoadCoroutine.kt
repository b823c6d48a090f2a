package obbemex

import androidx.fragment.app.FragmentActivity
import com.mimevan.editor.gif.R
import dialog.ProgressDialog2
import app.gallery.showResourceToast as reportFailure

suspend fun editorLoad(activity: FragmentActivity, dialogUtils: DialogUtils) {
    val loader = ProgressDialog2.instance

    val flag = loader.runWithProgress(activity, R.string.loading_image) { checkFlag(dialogUtils) }
    // On failure the activity is closed after reporting.
    if (!flag) {
        reportFailure()
        activity.finish()
    }
}
