package app.billing

import android.view.View

/**
 * A view waiting for the purchase check: after each order update [dispatcher] hands the result to
 * [onChecked] on the view's thread.
 */
data class PendingViewCallback(
    val dispatcher: Dispatcher,
    val view: View,
    val onChecked: (Boolean) -> Unit,
) {
    /**
     * The caller decides how delivery reaches the view's thread, for example by posting to it.
     */
    fun interface Dispatcher {
        fun dispatch(view: View, deliver: () -> Unit)
    }
}
