package app.main.actions

import app.gallery.DeferredAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Starts each requested screen from its host (DeferredAction kind 1).
 */
object OpenActivityCollector : FlowCollector<OpenActivity> {
    override suspend fun emit(value: OpenActivity) {
        // Requests are handled one at a time, in the order they arrive.
        DeferredAction(value.host, value.target, value.data, 1).invoke()
    }
}
