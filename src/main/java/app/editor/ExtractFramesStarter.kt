/*
 * Hands ExtractFramesCoroutine to withIoContext and returns whatever that call produces.
 */
package app.editor

import app.gallery.withIoContext
import app.picker.ui.MediaEntity

class ExtractFramesStarter(
    private val clip: MediaEntity,
    private val startMs: Long,
    private val endMs: Long
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return withIoContext(ExtractFramesCoroutine(clip, startMs, endMs))
    }
}
