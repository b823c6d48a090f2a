package obbemex

import app.burst.GifEncodeTask
import dialog.ProgressDialog2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.picker.ui.MediaEntity
import app.burst.GifFrame
import utils.runTask

suspend fun loadGifFrames(drawable: GifDrawable2, maxSize: Float, quality: Int, durationMs: Long): MediaEntity? {
    val loader = ProgressDialog2.instance
    val frames = flow<GifFrame> { frameLoadCoroutine(drawable, this) }.flowOn(Dispatchers.IO)
    // Expected frame count leaves out skipped frames, so a 30-frame source with 5 skipped encodes
    // 25 frames.
    return runTask(GifEncodeTask(drawable.source.name, maxSize, drawable.width, drawable.height, frames, durationMs, loader::updateProgress, quality, drawable.frameCount - drawable.skipFrames.size, null))
}
