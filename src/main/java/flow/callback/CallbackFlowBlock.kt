/*
 * A ChannelFlow that runs a producer block on its ProducerScope and then requires that block to
 * have closed the channel, matching the callbackFlow contract.
 */
@file:OptIn(InternalCoroutinesApi::class)
package flow.callback

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlin.coroutines.CoroutineContext

internal class CallbackFlowBlock<T : Any>(private val producer: suspend (ProducerScope<T>) -> Unit,
                                          context: CoroutineContext,
                                          capacity: Int,
                                          onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collectTo(scope: ProducerScope<T>) {
        producer(scope)
        // A producer that returns with the channel still open is treated as misuse and rejected
        // with IllegalStateException.
        if (!scope.isClosedForSend) {
            throw IllegalStateException("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
        }
    }

    /**
     * ChannelFlow calls this when operators such as buffer or flowOn fuse, keeping the same
     * producer with the new settings.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        CallbackFlowBlock(producer, context, capacity, onBufferOverflow)

    override fun toString(): String = "block[$producer] -> ${super.toString()}"
}
