/*
 * Models one end of the cutter selection: it holds an x position in pixels, maps that position to
 * a time, hit-tests touches and draws its grip and time label. Assigning position seeks the
 * listener's media player and moves bounds, which hitTest and draw then read. In RTL layouts x is
 * mirrored against width, which is taken once from the segment at construction.
 */
package app.cutter.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import app.common.isDebuggable
import app.gallery.dipToPixels
import app.gallery.logDebug
import app.gallery.spToPx
import app.resources.ResourceHelper
import androidx.core.graphics.ColorUtils
import android.text.format.DateUtils
import kotlin.math.roundToInt
import com.mimevan.editor.gif.R
import com.mimevan.editor.gif.video.cutter.CutterView
import kotlin.math.min
import kotlin.properties.Delegates

class CutterHandle(val segment: CutterSegment, val isStart: Boolean) {
    val width = segment.width()
    val isRtl = segment.cutterView.layoutDirection == View.LAYOUT_DIRECTION_RTL
    val textColor = ColorUtils.setAlphaComponent(0xFF333333.toInt(), 120)

    val bounds = RectF(0f, 0f, CutterView.sideMargin, segment.cutterView.height - CutterView.topMargin)
    val touchRect = RectF()
    val path = Path()

    val handleDrawable: Drawable = ResourceHelper.getDrawable(R.drawable.ic_arrow_right)!!
    val handleBounds = Rect()

    /**
     * The observer acts only on a real change; 1f makes time / length a float fraction, and a
     * started player is seeked to that share of its duration.
     */
    var position: Float by Delegates.observable(0f) { _, oldValue, newValue ->
        logDebug("CutterEndpoint", "value:$newValue isStart=$isStart")
        if (newValue != oldValue) {
            segment.run {
                val seekProgress = 1f * time / length
                cutterView.listener?.apply {
                    try {
                        if (started) {
                            fadeOutThumbnail()
                            mediaPlayer.seekTo((mediaPlayer.duration * seekProgress).roundToInt())
                        }
                    } catch (e: Exception) {
                        if (isDebuggable) throw e
                    }
                }
            }

            // bounds sits outside the selection: with width 1000, sideMargin 20 and position 100,
            // an LTR start handle's left edge is 80 and an RTL end handle's is 880.
            bounds.offsetTo(when {
                isRtl && !isStart -> width - newValue - CutterView.sideMargin
                isRtl -> width - newValue
                isStart -> newValue - CutterView.sideMargin
                else -> newValue
            }, CutterView.topMargin)
        }
    }

    /**
     * Maps position from sideMargin..width-sideMargin onto 0..length: view width 1040, sideMargin
     * 20, position 520 and length 10000 give 5000.
     */
    val time
        get() = segment.run {
            ((position - CutterView.sideMargin) / (cutterView.width - CutterView.sideMargin * 2) * length).toLong()
        }

    /**
     * The touch area widens bounds by sideMargin outward and vertically, but inward only by half
     * the selection width capped at sideMargin, so on a narrow selection neither handle reaches
     * past its middle.
     */
    fun hitTest(event: MotionEvent, segmentRect: RectF) = segmentRect
            .width()
            .div(2)
            .let { min(it, CutterView.sideMargin) }
            .let {
                bounds.run {
                    val left = if (!isStart) left - it else left - CutterView.sideMargin
                    val right = if (!isStart) right + CutterView.sideMargin else right + it

                    touchRect.set(left, top - CutterView.sideMargin, right, bottom + CutterView.sideMargin)
                    logDebug("CutterEndpoint", "touchRect=$touchRect rect=$bounds x=${event.x} y=${event.y} directionStart=$isStart")
                    touchRect.contains(event.x, event.y)
                }
            }

    fun draw(canvas: Canvas, paint: Paint) {
        val start = segment.run { start.time }
        val end = segment.run { end.time }
        val isRtl = isRtl
        val isStart = isStart

        if (end > start) {
            paint.apply {
                color = textColor
                textSize = spToPx(9f)
                style = Paint.Style.FILL
            }

            // time / 1000 gives whole seconds for formatElapsedTime; the label appears only when
            // end time exceeds start time, on the handle's outer side, 4 dp above topMargin.
            val s = DateUtils.formatElapsedTime(time / 1000)
            val xPos = when {
                isRtl && !isStart -> width - position - paint.measureText(s)
                isRtl -> width - position
                !isStart -> position
                else -> position - paint.measureText(s)
            }

            canvas.drawText(s, xPos, CutterView.topMargin - dipToPixels(4), paint)
        }

        canvas.save()

        // The grip shape is mirrored about the bounds centre for the LTR start handle and the RTL
        // end handle.
        val directionFlip = when {
            isStart && isRtl || !isStart && !isRtl -> 1f
            else -> -1f
        }

        canvas.scale(directionFlip, 1f, bounds.centerX(), bounds.centerY())

        paint.style = Paint.Style.FILL
        paint.color = 0xFF333333.toInt()

        path.reset()
        bounds.apply {
            path.addRoundRect(left, top, left + width() / 2, bottom, floatArrayOf(0f, 0f, CutterView.edgeInset, CutterView.edgeInset, CutterView.edgeInset, CutterView.edgeInset, 0f, 0f), Path.Direction.CCW)
        }
        canvas.drawPath(path, paint)

        handleBounds.apply {
            setEmpty()
            // Grows an empty rect at the centre of the left half into a square half the bounds
            // width wide: left 0, width 40 and centerY 100 give 0,90,20,110.
            offsetTo((bounds.width() / 4 + bounds.left).roundToInt(), bounds.centerY().roundToInt())
            val midReduction = -(bounds.width() / 4).roundToInt()
            inset(midReduction, midReduction)
            handleDrawable.bounds = this
        }
        handleDrawable.draw(canvas)

        canvas.restore()
    }
}
