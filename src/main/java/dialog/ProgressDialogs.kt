package dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.common.isDebuggable
import kotlinx.coroutines.delay
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import app.resources.ResourceHelper.getString as resString
import app.gallery.findActivity
import app.gallery.logDebug

public object ProgressDialogs {

    /**
     * Scales a 0..1 fraction to a 0..100 percentage, clamped. For example, 0.456 gives 46 and 1.3
     * gives 100.
     */
    public fun updateProcess(progress: Float, rebuilding: Boolean) {
        val process = max(0, min(100, (progress * 100).roundToInt()))
        val listeners = ProgressDialog.progressListeners
        synchronized(listeners) {
            for (listener in listeners) {
                val dialog = listener as ProgressDialog
                val iconView = dialog.iconView
                if (iconView != null) {
                    // Dialogs whose views are not created yet have no icon view and are skipped.
                    // The update runs on the UI thread.
                    findActivity(iconView)?.runOnUiThread(Update(rebuilding, process, dialog))
                }
            }
        }
    }

    public suspend fun <T> FragmentActivity.showDialogAndAwait(
        messageRes: Int, block: suspend () -> T
    ): T {
        val dialog = ProgressDialog(this)
        val model = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(DialogViewModel::class.java)
        // The dialog reads this detail in onCreate, so it must be set before show(). The false
        // makes the dialog non-cancelable.
        model.detail = Pair(resString(messageRes), false)
        dialog.show()

        // The block runs while the dialog is visible. An exception from it releases the dialog and
        // is passed on.
        val result = try {
            block()
        } catch (e: Throwable) {
            dialog.release()
            throw e
        }
        logDebug("BaseDialog", "after block shouldDismiss isShowing:${dialog.isShowing} $dialog")
        // Wait until the dialog is actually showing before dismissing it
        while (!dialog.isShowing) {
            delay(1L)
        }
        try {
            // Only this call's dialog is released, so an overlapping call keeps its own.
            dialog.release()
        } catch (e: Exception) {
            // Outside debug builds, dismissal errors are swallowed so the block's result is still
            // returned.
            if (isDebuggable) throw e
        }
        return result
    }
}
