/*
 * Logs a frame-flow error and clears the shared loading flag, so GifEncodeTask skips finishing.
 */
package app.burst

import app.gallery.logError
import kotlin.jvm.internal.Ref

private const val TAG = "GifMaker"

class FrameFlowErrorLogger(private val loading: Ref.BooleanRef) {
    fun log(error: Throwable) {
        loading.element = false
        logError(
            TAG,
            "frameFlow ${error.javaClass.simpleName}:${error.message}"
        )
    }
}
