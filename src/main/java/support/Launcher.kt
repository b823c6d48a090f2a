package support

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import dialog.DialogBuilder

/**
 * Shows a list dialog that [configure] describes; a tap on an item closes it and hands the
 * activity and the item's index to the items' handler.
 */
object Launcher {
    fun launch(activity: FragmentActivity, configure: (DialogBuilder) -> Unit) {
        val builder = DialogBuilder().also(configure)
        val dialog = AlertDialog.Builder(activity)
        // titleRes 0 means the dialog has no title.
        if (builder.titleRes != 0) dialog.setTitle(builder.titleRes)
        builder.items?.let { (labels, handler) ->
            dialog.setItems(labels) { d, which ->
                d.dismiss()
                // The dialog is dismissed before the handler runs, so the handler can open another
                // dialog.
                handler(activity, which)
            }
        }
        dialog.show()
    }
}
