package app.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import app.picker.ui.MediaEntity
import com.mimevan.editor.gif.result.ResultActivity

/**
 * OK of the result screen's remind dialog (kind 1): opens the app's notification settings, where
 * the reminder can be allowed.
 */
class DialogClickAction(private val kind: Int, private val activity: ResultActivity, private val entity: MediaEntity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The package extra opens this app's page in the notification settings.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        // A device with no activity for this action shows a toast instead of crashing.
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            app.gallery.showResourceToast()
        }
    }
}
