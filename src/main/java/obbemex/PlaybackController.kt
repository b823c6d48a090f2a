/*
 * Plays a GIF on its own HandlerThread with two messages. MSG_LOAD_FRAME reads the current frame
 * from the cache, makes it the drawable's currentFrame and sends message 1 after the rest of its
 * delay. Message 1 posts an invalidate to the main thread and schedules the next load. The loop
 * ends once drawable.running is false.
 */
package obbemex

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.SystemClock
import android.util.SparseIntArray
import app.burst.FrameCacheUtil
import kotlin.math.max
import app.gallery.MainThreadHandler
import app.gallery.logDebug as log
import kotlin.math.roundToInt

class PlaybackController(
    private val drawable: GifDrawable2,
) : HandlerThread("gif-thread"), Handler.Callback {
    companion object {
        private val MSG_LOAD_FRAME: Int = 0
    }

    /**
     * Lazy so the handler is built after start(); getLooper waits for the started thread's looper.
     */
    val handler: Handler by lazy { Handler(getLooper(), this) }
    private var lastFrameTime: Long = 0
    private val retryCounts = SparseIntArray()
    /**
     * Starts at -1 so the first scheduleFrame(false) moves to frame 0.
     */
    private var frameIndex: Int = -1

    fun scheduleFrame(retry: Boolean) {
        // While paused nothing is queued, so playback resumes only through a new
        // scheduleFrame(false) call.
        if (!drawable.running) return
        if (!retry) {
            // 计算下一帧时间并调度
            frameIndex = (frameIndex + 1) % drawable.frameCount
            lastFrameTime = SystemClock.uptimeMillis()
        }
        // A retry keeps the same index and waits 10 ms; a new frame loads at once.
        handler.sendEmptyMessageDelayed(MSG_LOAD_FRAME, if (retry) 10L else 0L)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_LOAD_FRAME -> {
                val frame =
                    FrameCacheUtil.md5Key(drawable.source.fastUri,
                        (if (drawable.reverse) drawable.frameCount - 1 - frameIndex else frameIndex).let {
                            var t = it
                            while (t in drawable.skipFrames) {
                                t = (frameIndex + 1) % drawable.frameCount
                                this.frameIndex = t
                                t = if (drawable.reverse) drawable.frameCount - 1 - t else t
                            }
                            t
                        },
                    )
                        .let { FrameCacheUtil.getFrame(it) }
                if (frame == null) {
                    val num = (if (drawable.reverse) drawable.frameCount - 1 - frameIndex else frameIndex).let {
                        var t = it
                        while (t in drawable.skipFrames) {
                            t = (frameIndex + 1) % drawable.frameCount
                            this.frameIndex = t
                            t = if (drawable.reverse) drawable.frameCount - 1 - t else t
                        }
                        t
                    }
                    // Each frame gets up to 50 misses, retried at 10 ms intervals (about half a
                    // second), before it is passed over.
                    var n = retryCounts.get(num, 0)
                    if (n < 50) {
                        scheduleFrame(true)
                        retryCounts.put(num, ++n)
                        log("ObbeMexDrawable", "重试加载帧 index=$num 重试次数:$n")
                        return true
                    } else {
                        // Passing over leaves the count at 50, so until any frame loads, a later
                        // miss on this frame skips at once.
                        scheduleFrame(false)
                        log("ObbeMexDrawable", "重试加载帧达最大次数:50, 跳过第 $num 帧")
                        return true
                    }
                }
                log("ObbeMexDrawable", "加载帧成功 index=${frame.index} delay=${frame.delay}")
                // A loaded frame ends the retries, so each frame gets its 50 again on the next loop.
                retryCounts.clear()
                // 切换帧
                val targetDelay = max((frame.delay * drawable.scale).roundToInt(), 20)

                drawable.currentFrame = frame.bitmap
                // Time spent since scheduleFrame is subtracted: a 50 ms target with 30 ms elapsed
                // waits 20 ms, and an overrun waits 0.
                val actualDelay = targetDelay - (SystemClock.uptimeMillis() - lastFrameTime)
                if (drawable.running) handler.sendEmptyMessageDelayed(1, max(actualDelay, 0L))
            }

            // the loaded frame is shown on the main thread, then the next one is scheduled
            1 -> {
                (MainThreadHandler.handler.value as Handler).post(UiTask(drawable, 0))
                scheduleFrame(false)
            }

            else -> return false
        }
        return true
    }
}
