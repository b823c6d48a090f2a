/*
 * Decodes the video track of a clip between startMs and endMs into frames handled by
 * DefaultFrameHandler. It caps the frame count at LimitSettings.maxVideoFrameCount by skipping
 * evenly spread indices. Setup goes extractor, track, decoder configure, cache clear, start, then
 * decode. The real count is stored on the clip and the result is true; any failure yields false.
 * The finally block releases the codec and extractor on every path, early returns included.
 */
package app.editor

import android.media.MediaCodec
import android.media.MediaExtractor
import android.os.SystemClock
import app.common.appContext
import app.common.isDebuggable
import app.burst.FrameCacheUtil
import app.decode.FrameDecoder
import app.frame.DefaultFrameHandler
import app.gallery.logDebug
import app.gallery.logError
import app.picker.ui.MediaEntity
import app.settings.LimitSettings
import java.util.Arrays
import java.util.LinkedHashSet
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

class ExtractFramesCoroutine(
    private val clip: MediaEntity,
    private val startMs: Long,
    private val endMs: Long
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // Converts milliseconds to microseconds, the unit MediaExtractor and the format use.
        val startTimeUs = startMs * 1000
        val endTimeUs = endMs * 1000
        val target = DefaultFrameHandler(clip)
        // Passed to decodeFrames so decoding progress reaches the progress dialog.
        val progress = FloatSetter(0)
        var decoder: MediaCodec? = null
        val extractor = MediaExtractor()
        try {
            logDebug("VideoToFrame", "开始解析视频")
            // Shadows the constructor's startMs and is used only to log elapsed time.
            val startMs = SystemClock.uptimeMillis()
            extractor.setDataSource(appContext, clip.fastUri, null)
            val trackIndexTriple = FrameDecoder.findVideoTrack(extractor)
            if (trackIndexTriple == null) {
                logError("VideoToFrame", "视频解析失败,未找到视频轨道")
                return false
            }
            val trackIndex = trackIndexTriple.first
            val mime = trackIndexTriple.second
            val format = trackIndexTriple.third
            extractor.selectTrack(trackIndex)
            decoder = MediaCodec.createDecoderByType(mime)
            // Without a duration key, a fixed 600000 µs is used as the upper bound.
            val durationUs = if (format.containsKey("durationUs"))
                format.getLong("durationUs") else 600000L
            val from = max(0L, startTimeUs)
            val to = min(endTimeUs, durationUs)
            logDebug("VideoToFrame", "startTimeUs=$startTimeUs endTimeUs=$endTimeUs durationUs=$durationUs")
            // An empty or inverted range, such as a start past the duration, fails before the
            // decoder starts.
            if (from >= to) {
                logError("VideoToFrame", "设置的时间段无效！")
                return false
            }
            decoder.configure(format, null, null, 0)
            val hasFps = format.containsKey("frame-rate")
            val fps = if (hasFps) format.getInteger("frame-rate") else 30
            // For example, 10 s at 30 fps gives 300 expected frames.
            val expectedFrames = ((to - from) / 1000.0f / 1000.0f * fps).roundToInt()
            val skips = LinkedHashSet<Int>()
            val needSkip = expectedFrames - LimitSettings.maxVideoFrameCount
            if (needSkip > 0) {
                // spread the skipped frames evenly over the range
                val step = expectedFrames.toFloat() / needSkip
                for (i in 0 until needSkip) {
                    val idx = (i * step + step).roundToInt()
                    if (idx <= expectedFrames) {
                        skips.add(idx)
                    }
                }
                val skipStr = Arrays.toString(skips.toTypedArray())
                logDebug("VideoToFrame", "减帧：frameRate=$fps totalCount:$expectedFrames needSkipCount:$needSkip needSkips:$skipStr")
            }
            // Frames are keyed by source and index only, and saveFrame keeps an existing key, so the
            // frames of an earlier cut go first; else a second cut of this clip would show the first.
            FrameCacheUtil.clearFrames()
            decoder.start()
            // The returned count reflects the frames actually delivered, which may differ from
            // expectedFrames.
            val actualCount = FrameDecoder.decodeFrames(scope, decoder, extractor, from, to, target, skips, progress)
            clip.frameCount = actualCount
            logDebug("VideoToFrame", "视频解析完毕，用时:${SystemClock.uptimeMillis() - startMs}ms 总帧数=$actualCount")
            return true
        } catch (e: Exception) {
            logError("VideoToFrame", "视频解析失败:" + e.javaClass.simpleName + " " + e.message)
            return false
        } finally {
            if (decoder != null) {
                // A failing stop is ignored in non-debuggable builds and rethrown in debuggable
                // ones.
                try { decoder.stop() } catch (e: Exception) {
                    if (isDebuggable) throw e
                }
            }
            decoder?.release()
            extractor.release()
        }
    }
}
