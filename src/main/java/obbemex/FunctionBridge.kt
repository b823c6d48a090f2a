/*
 * A two-argument function reference whose behaviour is picked by kind. Kind 0 forwards a progress
 * fraction and a flag to the progress dialog. Every other kind decides whether the item at an
 * index can be selected.
 */
package obbemex

import dialog.ProgressDialogs
import items.WidthAction4
import kotlin.jvm.internal.FunctionReferenceImpl
import v4.SelectionState

class FunctionBridge(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override operator fun invoke(a: Any?, b: Any?): Any? {
        when (kind) {
            0 -> {
                val progress = (a as Number).toFloat()
                val rebuilding = b as Boolean
                ProgressDialogs.updateProcess(progress, rebuilding)
                return Unit
            }
            else -> {
                val action = a as WidthAction4
                val index = (b as Number).toInt()
                // For non-zero kinds the bound receiver must be a SelectionState, otherwise this
                // cast throws.
                val holder = receiver as SelectionState
                // A separator is never selectable; any other item decides through isSelectable.
                // The result is both stored on the receiver and returned.
                val isSelected = if (action.isSeparator(index)) false else action.getItem(index).isSelectable()
                holder.selected = isSelected
                return isSelected
            }
        }
    }
}
