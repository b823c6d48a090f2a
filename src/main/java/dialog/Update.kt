package dialog

/**
 * Shows a progress percentage in the dialog's icon, e.g. "46%". fromUser marks a second pass
 * (rebuilding), which starts again from 0.
 */
class Update(val fromUser: Boolean, val process: Int, val dialog: ProgressDialog2) : Runnable {
    override fun run() {
        dialog.iconView1?.text = "$process%"
    }
}
