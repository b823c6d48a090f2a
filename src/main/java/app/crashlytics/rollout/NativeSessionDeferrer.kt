/*
 * Gives native session queries to a delegate that may be set later, and passes session opens to a
 * deferred provider instead of running them at once. The constructor registers a LoadRequest with
 * the provider before any method can run. Each query reads the delegate atomically on every call.
 * openSessionDeferred never touches the delegate and instead hands an OpenSessionHandler to the
 * same provider.
 */
package app.crashlytics.rollout

import android.util.Log
import core.SessionMetadata
import deferred.DeferredProvider
import loading.LoadRequest
import sessions.OpenSessionHandler
import java.util.concurrent.atomic.AtomicReference

class NativeSessionDeferrer(val provider: DeferredProvider) {
    /**
     * Starts null and is read again on each call, so a delegate stored later takes effect on the
     * next query without locking.
     */
    val delegate = AtomicReference<NativeSessionDeferrer?>(null)

    init {
        provider.whenAvailable(LoadRequest(this, 22))
    }

    // Calls go to the delegate once it is set; until then they fall back to no-op results.
    fun getSession(sessionId: String): NoopNativeSession {
        return delegate.get()?.getSession(sessionId) ?: NO_OP
    }

    fun hasOpenSession(): Boolean {
        return delegate.get()?.hasOpenSession() ?: false
    }

    fun hasSession(sessionId: String): Boolean {
        return delegate.get()?.hasSession(sessionId) ?: false
    }

    fun openSessionDeferred(
        s: String,
        ms: Long,
        callback: SessionMetadata
    ) {
        val message = "Deferring native open session: $s"
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        val event = OpenSessionHandler(s, ms, callback)
        // Nothing is opened here: the id, the ms value and the metadata are bundled into an
        // OpenSessionHandler and given to the provider.
        provider.whenAvailable(event)
    }

    companion object {
        /**
         * One shared instance, returned when no delegate is set and also when the delegate itself
         * returns null.
         */
        val NO_OP = NoopNativeSession()
    }
}
