package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * Closing this scope cancels every coroutine started in it, so it can be used in a
 * try-with-resources style block.
 */
class ScopeCloser(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {
    // Cancels the context's job, if it has one.
    override fun close() {
        coroutineContext[Job]?.cancel(null)
    }
}
