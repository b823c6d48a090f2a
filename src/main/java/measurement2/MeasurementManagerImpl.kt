/*
 * Implements the measurement API by running each wrapper call as a coroutine on
 * Dispatchers.Default and exposing the resulting Deferred as a Guava ListenableFuture. Each call
 * builds its own CoroutineScope that nothing here keeps or cancels, so the work proceeds
 * independently of the caller. An exception thrown by the wrapper completes the future
 * exceptionally and surfaces when the future is read.
 */
package measurement2

import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture
import measurement.DeletionRequest
import measurement.MeasurementManagerWrapper
import measurement.WebSourceRequest
import measurement.WebTriggerRequest

/**
 * service is public, so callers can also reach the wrapper directly, outside the futures.
 */
class MeasurementManagerImpl(val service: MeasurementManagerWrapper) : MeasurementManagerBase() {

    override fun getStatus(): ListenableFuture<Int> {
        // The future yields whatever Int getMeasurementApiStatus returns.
        return CoroutineScope(Dispatchers.Default).async {
            service.getMeasurementApiStatus()
        }.asListenableFuture()
    }

    override fun registerSource(attributionSource: Uri, event: InputEvent?): ListenableFuture<Unit> {
        return CoroutineScope(Dispatchers.Default).async {
            service.registerSource(attributionSource, event)
        }.asListenableFuture()
    }

    override fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
        return CoroutineScope(Dispatchers.Default).async {
            service.registerTrigger(trigger)
        }.asListenableFuture()
    }

    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Int> {
        throw NullPointerException()
    }

    fun registerWebSource(request: WebSourceRequest): ListenableFuture<Int> {
        throw NullPointerException()
    }

    fun registerWebTrigger(request: WebTriggerRequest): ListenableFuture<Int> {
        throw NullPointerException()
    }
}
