/*
 * Exposes the platform MeasurementManager, taken from the context's system services, through
 * suspend functions. The status and registration calls pass a ContinuationReceiver as the callback
 * and suspend until it resumes the coroutine; Runnable::run executes callbacks directly on
 * whichever thread the manager calls back on.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import com.applovin.impl.ApiOutlines
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ContinuationReceiver

public class MeasurementManagerWrapper public constructor(context: Context) {
    public val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    /**
     * Returns the status value the callback hands to the continuation.
     */
    public suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine { continuation ->
            manager.getMeasurementApiStatus(Runnable::run, ContinuationReceiver(continuation))
    }

    public suspend fun deleteRegistrations(request: DeletionRequest): Unit =
        suspendCancellableCoroutine { ApiOutlines.deleteRegistrations() }

    /**
     * inputEvent may be null; the callback's result is dropped and the function returns Unit once
     * resumed.
     */
    public suspend fun registerSource(uri: Uri, inputEvent: InputEvent?): Unit {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerSource(uri, inputEvent, Runnable::run, ContinuationReceiver(continuation))
        }
    }

    public suspend fun registerTrigger(uri: Uri): Unit {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerTrigger(uri, Runnable::run, ContinuationReceiver(continuation))
        }
    }

    public suspend fun registerWebSource(request: WebSourceRequest): Unit =
        suspendCancellableCoroutine { ApiOutlines.registerWebSource() }

    public suspend fun registerWebTrigger(request: WebTriggerRequest): Unit =
        suspendCancellableCoroutine { ApiOutlines.registerWebTrigger() }
}
