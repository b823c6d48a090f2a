/*
 * Wraps a function as a LiveData Observer. The kind casts the function to one of four callback
 * types, and each changed value is passed to that callback.
 */
package app.editor

import androidx.lifecycle.Observer
import app.billing.OutputListCallback
import app.gifimage.PickerCallback
import app.picker.ui.PickerEventHandler
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: Function1<*, *>, val kind: Int) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                (function as EditorAction).invoke(t)
            }

            1 -> {
                (function as PickerCallback).invoke(t)
            }

            2 -> {
                (function as OutputListCallback).invoke(t)
            }

            else -> {
                (function as PickerEventHandler).invoke(t)
            }
        }
    }


    /**
     * Two adapters are equal when they wrap equal functions, whatever their kinds. hashCode uses
     * the same function, so equality-based observer lookups match any adapter around that
     * function.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
