/*
 * Streams the drawable's cached frames, loaded on an IO dispatcher, into a GifEncodeTask run on
 * the IO context, and returns its media entity or null.
 */
package obbemex

import app.burst.GifEncodeTask
import dialog.ProgressDialogs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.picker.ui.MediaEntity
import app.burst.GifFrame
import app.gallery.withIoContext

suspend fun loadGifFrames(drawable: GifDrawable2, maxSize: Float, quality: Int, durationMs: Long): MediaEntity? {
    val frames = flow<GifFrame> { frameLoadCoroutine(drawable, this) }.flowOn(Dispatchers.IO)
    val progress = FunctionBridge(2, ProgressDialogs, ProgressDialogs::class.java, "updateProcess", "updateProcess(FZ)V", 0, 0)
    // The expected count leaves out skipped frames: 10 frames with 3 skipped gives 7, though cache
    // misses can make the stream shorter.
    return withIoContext { GifEncodeTask(drawable.source.name, maxSize, drawable.width, drawable.height, frames, durationMs, progress, quality, drawable.frameCount - drawable.skipFrames.size)() }
}
