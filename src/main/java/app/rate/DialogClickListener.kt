package app.rate

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import app.gallery.getVersionCode
import app.gallery.showResourceToast
import com.mimevan.editor.gif.R

/**
 * OK of the feedback dialog (kind 1): the text written goes into a mail to the feedback address,
 * with the same subject as the settings' feedback.
 */
class DialogClickListener(private val text: EditText, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val context = text.context
        // A mailto URI limits the choice to mail apps, with the feedback address as recipient.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)))
        // The subject reads as [tag], then the app label, then " VersionCode:" and the code, e.g.
        // ending in VersionCode:42.
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            "[" + context.getString(R.string.feedback_tag) + "]" +
                context.applicationInfo.loadLabel(context.packageManager) + " VersionCode:" + getVersionCode()
        )
        intent.putExtra(Intent.EXTRA_TEXT, text.text.toString())
        // Without a mail app, a toast is shown instead of a crash.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            showResourceToast()
        }
    }
}
