/*
 * Handles a back press in one of two modes chosen by kind. Kind 0 counts the press, logs the count
 * and shows the main-screen exit dialog with the VIP flag. Any other kind makes the picker's list
 * visible again.
 */
package app.main.actions

import androidx.activity.OnBackPressedCallback
import app.billing.BillingManager
import app.gallery.logDebug
import databinding.PickerBinding as PickerEntry
import com.library.ad.core.BaseAdView
import com.library.ad.exit.DialogMainExit
import com.mimevan.editor.gif.main.MainActivity
import com.mimevan.editor.gif.picker.PickerActivity
import kotlin.jvm.internal.Ref

class ExitBackCallback(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                // owner and payload are cast to the types each kind expects, so passing the wrong
                // objects throws ClassCastException.
                val backCount = owner as Ref.IntRef
                logDebug(
                    "MainBack",
                    "Count:" + ++backCount.element
                )
                DialogMainExit.show(
                    payload as MainActivity,
                    BillingManager.isVip,
                    BaseAdView.FrameConfig(),
                    FalseViewGroupPredicate
                )
                // The callback removes itself after one press, so the next back press goes to the
                // dispatcher's other handlers.
                remove()
            }
            else -> {
                val picker =
                    owner as PickerActivity
                val item = payload as PickerEntry
                picker.setListVisible(item, true)
                remove()
            }
        }

    }
}
