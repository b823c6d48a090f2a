package app.rate

import android.content.DialogInterface
import app.main.actions.RateCallback
import kotlin.jvm.internal.Ref

/**
 * When the rate guide closes, tells the callback whether it was confirmed; [shownFlag] is still
 * true when it was closed any other way.
 */
class RateDismissListener(private val shownFlag: Ref.BooleanRef, private val callback: RateCallback) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // Reports confirmed (true) only when shownFlag was cleared before the dialog closed.
        callback.onRateGuideClosed(!shownFlag.element)
    }
}
