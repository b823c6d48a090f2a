/*
 * Wraps a one-argument function so it can be passed where a kotlin.jvm.internal.FunctionAdapter is
 * expected. Equality and hash follow the wrapped function, so two adapters around the same
 * function are equal.
 */
package obbemex

class FunctionAdapter(private val function: Function1<*, *>) : kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Only another FunctionAdapter can be equal, and only when it wraps an equal function.
        return other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    /** The wrapped formatter's value and label for a seek bar position. */
    @Suppress("UNCHECKED_CAST")
    fun format(position: Int): Pair<*, String> = (function as (Int) -> Pair<*, String>).invoke(position)
}
