package app.decode

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import app.frame.DefaultFrameHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Decodes a video track with MediaCodec and hands every frame of a time range to a frame handler.
 */
object FrameDecoder {
    /**
     * A 10 ms wait per dequeue; with 100 idle rounds, this makes the one-second silence limit
     * below.
     */
    private const val TIMEOUT_US = 10_000L

    /**
     * The first video track of the extractor: its index, mime type and format; null if it has none.
     */
    fun findVideoTrack(extractor: MediaExtractor): Triple<Int, String, MediaFormat>? {
        for (i in 0 until extractor.trackCount) {
            val format = extractor.getTrackFormat(i)
            // Tracks without a mime type are skipped.
            val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
            if (mime.startsWith("video/")) return Triple(i, mime, format)
        }
        return null
    }

    /**
     * Feeds the extractor's samples from fromUs to toUs through the started codec. Frames in the
     * range are numbered from 1; a number in skips is handed on with delay -1, so it is not kept.
     * A kept frame's delay is the time since the previous kept frame. Returns the number of frames
     * the handler kept, which are its indices 0 until that number.
     */
    fun decodeFrames(
        scope: CoroutineScope,
        codec: MediaCodec,
        extractor: MediaExtractor,
        fromUs: Long,
        toUs: Long,
        handler: DefaultFrameHandler,
        skips: Set<Int>,
        progress: (Any?) -> Unit,
    ): Int {
        val format = codec.inputFormat
        // 30 fps is assumed when the format lacks a frame rate; it only sets the first kept
        // frame's delay.
        val fps = if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) format.getInteger(MediaFormat.KEY_FRAME_RATE) else 30
        // Seeks to the sync frame at or before fromUs, so earlier frames are decoded but not
        // numbered.
        extractor.seekTo(fromUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
        val info = MediaCodec.BufferInfo()
        var inputDone = false
        var frameNumber = 0
        var kept = 0
        var lastKeptUs = -1L
        var idleAfterInput = 0
        while (true) {
            scope.ensureActive()
            if (!inputDone) {
                val inIndex = codec.dequeueInputBuffer(TIMEOUT_US)
                if (inIndex >= 0) {
                    val size = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                    // The first sample past toUs ends input, so the codec flushes the frames it
                    // still holds.
                    if (size < 0 || extractor.sampleTime > toUs) {
                        codec.queueInputBuffer(inIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        inputDone = true
                    } else {
                        // The sample time is read before advance, which moves to the next sample.
                        codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                        extractor.advance()
                    }
                }
            }
            val outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US)
            if (outIndex < 0) {
                // A decoder that gives nothing for a second after the last input is done with it.
                if (inputDone && outIndex == MediaCodec.INFO_TRY_AGAIN_LATER && ++idleAfterInput > 100) break
                continue
            }
            // Any output resets the idle count.
            idleAfterInput = 0
            val timeUs = info.presentationTimeUs
            // Empty buffers and frames outside [fromUs, toUs) are released unnumbered.
            if (info.size > 0 && timeUs in fromUs until toUs) {
                frameNumber++
                val delayMs = when {
                    frameNumber in skips -> -1L
                    // The first kept frame gets one frame period, e.g. 1000 / 30 = 33 ms.
                    lastKeptUs < 0 -> 1000L / fps
                    else -> (timeUs - lastKeptUs) / 1000
                }
                // use closes the image after the handler returns; a frame with no output image is
                // not handed on.
                codec.getOutputImage(outIndex)?.use { image ->
                    if (handler.processFrame(kept, delayMs, image)) {
                        // Only kept frames advance the index, so the handler's indices stay
                        // contiguous from 0.
                        kept++
                        lastKeptUs = timeUs
                    }
                }
                // Fraction of the range done, e.g. 1.5 s into a 3 s range gives 0.5.
                progress((timeUs - fromUs).toFloat() / (toUs - fromUs))
            }
            // Released without rendering, since the image has already been read.
            codec.releaseOutputBuffer(outIndex, false)
            // Stops at end of stream or at the first frame at or past toUs.
            if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0 || timeUs >= toUs) break
        }
        return kept
    }
}
