package obbemex

import coroutines.ScopeCloser
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay

class FrameParseState(val scope: ScopeCloser) {
    var activeJob: Deferred<Any?>? = null

    var frameJob: Deferred<Any?>? = null

    // Polls until a job has been started, then returns its result.
    suspend fun loopWhileActive(): Any? {
        // Polling every 1 ms waits for parse to assign activeJob from another coroutine, and it
        // loops forever if no job is ever set.
        val delayMs = 1L
        while (true) {
            val job = activeJob
            if (job != null) {
                return job.await()
            }
            delay(delayMs)
        }
    }
}
