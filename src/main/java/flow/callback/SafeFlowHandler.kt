/*
 * Runs a completion block after the wrapped flow, passing the thrown exception on failure or null
 * after normal completion.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package flow.callback

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

internal class SafeFlowHandler(
    private val body: Flow<Any?>,
    private val block: suspend FlowCollector<Any?>.(Throwable?) -> Unit
) : Flow<Any?> {

    override suspend fun collect(owner: FlowCollector<Any?>) {
        try {
            body.collect(owner)
        } catch (e: Throwable) {
            // The original exception is rethrown after the block, so failures still propagate.
            FailingCollector(e).invokeSafely(block, e)
            throw e
        }
        val collector = SafeCollector(owner, coroutineContext)
        try {
            collector.block(null)
        } finally {
            // Runs in finally, so it happens even when the block throws.
            collector.releaseIntercepted()
        }
    }

}
