/*
 * Pushes a drawable's cached frames into a flow collector, in forward or reversed order, skipping
 * indices in skipFrames and silently dropping frames the cache lacks.
 */
package obbemex

import app.burst.FrameCacheUtil
import app.burst.GifFrame
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

suspend fun frameLoadCoroutine(drawable: GifDrawable2, flowCollector: FlowCollector<GifFrame>) {
    run {
        var index = 0
        val frameCount = drawable.frameCount
        while (index < frameCount) {
            // When reversed with 5 frames, step 0 reads frame 4 and step 4 reads frame 0.
            val frameIndex = if (drawable.reverse) frameCount - 1 - index else index
            if (frameIndex !in drawable.skipFrames) {
                val frame =
                    FrameCacheUtil.md5Key(drawable.source.fastUri, frameIndex)
                        .let { FrameCacheUtil.getFrame(it) }
                if (frame != null) {
                    // The scaled delay has a floor of 20 ms: 30 ms at scale 0.5 gives 15, which is
                    // raised to 20.
                    val delayMs = Math.max((frame.delay * drawable.scale).roundToInt(), 20)

                    flowCollector.emit(GifFrame(frame.index, frame.bitmap, delayMs))
                }
            }
            index++
        }
    }
}
