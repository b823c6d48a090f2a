/*
 * Pauses playback and runs the export under a processing dialog. On success it opens
 * ResultActivity with the new entity and finishes the editor; on failure it resumes multi-frame
 * playback and reports the failure.
 */
package obbemex

import android.content.Intent
import com.mimevan.editor.gif.R
import com.mimevan.editor.gif.obbemex.ObbeMexActivity
import com.mimevan.editor.gif.result.ResultActivity
import dialog.ProgressDialogs.showDialogAndAwait
import app.picker.ui.MediaUtils
import app.rate.MainDialogManager
import app.gallery.logDebug as log
import app.gallery.showResourceToast as reportFailure

suspend fun showResultAndFinish(drawable: GifDrawable2, activity: ObbeMexActivity, maxSize: Float, quality: Int) {
    // Pausing first stops the playback thread from queuing frames while the export reads the
    // cache.
    drawable.running = false
    // Only labels that MediaUtils treats as images pass their duration; all others pass 0.
    val durationMs = if (MediaUtils.isImage(activity.getViewModel().label)) activity.getViewModel().label.duration else 0L
    val entity = activity.showDialogAndAwait(R.string.processing) { loadGifFrames(drawable, maxSize, quality, durationMs) }
    if (entity != null) {
        // An unset flag becomes true; an explicit false is left as it is.
        if (MainDialogManager.shouldShowDialog == null) {
            MainDialogManager.shouldShowDialog = true
        }
        log("MainDialogManager", "shouldCheckShow() shouldShowDialog=" + MainDialogManager.shouldShowDialog)
        val intent = Intent(activity, ResultActivity::class.java)
        intent.putExtra("key_data", entity)
        intent.putExtra("key_from_output", false)
        activity.startActivity(intent)
        // The editor closes only on success; a null entity reports failure and leaves the editor
        // open, playing again.
        activity.finish()
    } else {
        if (drawable.frameCount > 1) {
            drawable.running = true
            drawable.frameThread.scheduleFrame(false)
        }
        reportFailure()
    }
}
