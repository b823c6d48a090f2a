package app.ads

import com.library.ad.core.AdEventListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Resumes the waiting coroutine once the ad has been closed.
class ContinuationAdListener(private val continuation: Continuation<Unit>) : AdEventListener {

    /**
     * Resumes without a guard, so a second close for the same listener would resume an already
     * resumed continuation and throw.
     */
    override fun onAdClose(key: String) {
        continuation.resume(Unit)
    }
}
