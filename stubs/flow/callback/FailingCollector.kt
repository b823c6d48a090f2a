// Stand-in for kotlinx.coroutines' ThrowingCollector under the name R8 gave it: any emit rethrows the flow's error.
package flow.callback

import kotlinx.coroutines.flow.FlowCollector

class FailingCollector(private val error: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = throw error

    /** Runs block with cause; an error it throws carries cause as suppressed. */
    suspend fun invokeSafely(block: suspend FlowCollector<Any?>.(Throwable?) -> Unit, cause: Throwable?) {
        try {
            block(cause)
        } catch (e: Throwable) {
            if (cause != null && cause !== e) e.addSuppressed(cause)
            throw e
        }
    }
}
