/*
 * Shows an encoding progress dialog while the chosen images are built into frames. It then opens
 * ObbeMexActivity with the resulting MediaEntity under "key_data" and finishes this editor.
 */
package app.gifimage

import android.content.Intent
import app.picker.ui.MediaEntity
import com.mimevan.editor.gif.R
import com.mimevan.editor.gif.obbemex.ObbeMexActivity
import com.mimevan.editor.gif.image.ImageEditorActivity
import dialog.ProgressDialogs.showDialogAndAwait

suspend fun ImageEditorActivity.LaunchObbeMexCoroutine(adapter: ImageAdapter) {
    val result = showDialogAndAwait(R.string.dialog_message_encode) {
        ImageLoadCoroutine(adapter)
    }
    val gifEntity = result as MediaEntity
    val intent = Intent(this@LaunchObbeMexCoroutine, ObbeMexActivity::class.java)
    intent.putExtra("key_data", gifEntity)
    startActivity(intent)
    finish()
}
