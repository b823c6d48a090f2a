// Stand-in for kotlinx.coroutines' flow internals under the names R8 gave them: the "no value yet" marker and withContextUndispatched.
package flow.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

object FlowInternals {
    @JvmField
    val NO_VALUE: Any = Any()

    /** Runs block(value) in context; countOrElement is the thread-context count kotlinx keeps for it. */
    suspend fun withContextUndispatched(context: CoroutineContext, value: Any?, countOrElement: Any?, block: suspend (Any?) -> Unit) {
        withContext(context) { block(value) }
    }
}
