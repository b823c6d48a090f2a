/*
 * Wraps a flow so that collecting it drops consecutive equal values, using a kind-0
 * ChainedCollector with its own previous-value holder.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package flow.callback

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

internal class FlowHolder(val wrapped: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(owner: FlowCollector<Any?>) {
        // Starts with a marker meaning nothing has been emitted yet
        val auxState = Ref.ObjectRef<Any?>().apply { element = NULL }
        val last = ChainedCollector(
            this,
            auxState,
            owner
        )
        wrapped.collect(last)
    }

}
