package flow.callback

import flow.internal.CheckedCollector
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs block after body: with the error if body fails, or with null once it completes.
 */
internal class SafeFlowHandler(
    private val body: Flow<Any?>,
    private val block: suspend FlowCollector<Any?>.(Throwable?) -> Unit
) : Flow<Any?> {

    override suspend fun collect(owner: FlowCollector<Any?>) {
        try {
            body.collect(owner)
        } catch (e: Throwable) {
            FailingCollector(e).invokeSafely(block, e)
            // The body's error is rethrown after block has run.
            throw e
        }
        val collector = CheckedCollector(owner, coroutineContext)
        try {
            collector.block(null)
        } finally {
            // Released even when block throws.
            collector.releaseIntercepted()
        }
    }

}
