/*
 * Wraps a function as an activity result callback that also exposes that function through
 * FunctionAdapter, so two adapters around the same function compare equal and hash alike.
 */
package app.gallery

import androidx.activity.result.ActivityResultCallback
import app.editor.EditorAction
import kotlin.jvm.internal.FunctionAdapter

// Equality and hash follow the wrapped function.
class CallbackAdapter(
    val callback: Function1<*, *>,
    val kind: Int
) : ActivityResultCallback<Any?>, FunctionAdapter {
    /**
     * Both kinds cast the stored function to EditorAction and pass the raw result on unchanged;
     * any other function type throws ClassCastException.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> (callback as EditorAction).invoke(result)
            else -> (callback as EditorAction).invoke(result)
        }
    }

    override fun equals(other: Any?): Boolean {
        when (kind) {
            0 -> {
                // The other object must be both a callback and a FunctionAdapter whose delegate
                // equals this EditorAction, and kind is never compared.
                return other is ActivityResultCallback<*> &&
                        other is FunctionAdapter &&
                        (callback as EditorAction) == other.functionDelegate
            }

            else -> {
                return other is ActivityResultCallback<*> &&
                        other is FunctionAdapter &&
                        (callback as EditorAction) == other.functionDelegate
            }
        }
    }

    override fun hashCode(): Int {
        // Matches equals, which compares only the wrapped function.
        return (callback as EditorAction).hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return callback as EditorAction
    }
}
