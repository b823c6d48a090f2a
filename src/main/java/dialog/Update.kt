package dialog

/**
 * Shows a progress percentage in the dialog's icon, e.g. "46%". rebuilding marks a second pass,
 * which starts again from 0.
 */
class Update(val rebuilding: Boolean, val process: Int, val dialog: ProgressDialog) : Runnable {
    override fun run() {
        // Before onCreate, iconView is null and nothing shows; process 46 shows "46%".
        dialog.iconView?.text = "$process%"
    }
}
