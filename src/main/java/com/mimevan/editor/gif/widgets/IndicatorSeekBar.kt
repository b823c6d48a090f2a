/*
 * A seek bar that, when showSegments is on and max is above 1, draws a vertical tick at each step
 * boundary across the track background. With a textFormatter set, it also labels the values 0 and
 * max at the two ends. Tick points are recomputed on every draw from the current size and max.
 */
package com.mimevan.editor.gif.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.SparseArray
import app.gallery.dipToPixels
import app.gallery.dipToPx
import app.gallery.logDebug
import app.gallery.spToPx
import obbemex.FunctionAdapter
import widget.BaseSeekBar

class IndicatorSeekBar(context: Context, attrs: AttributeSet?) : BaseSeekBar(context, attrs) {

    var showSegments: Boolean = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xff333333.toInt()
        strokeJoin = Paint.Join.ROUND
    }
    var textFormatter: FunctionAdapter? = null
    /**
     * This is the background layer when progressDrawable is a LayerDrawable, otherwise null, and
     * then the ticks fall back to 2dp. It is read once.
     */
    private val bgDrawable: Drawable? by lazy {
        (progressDrawable as? LayerDrawable)?.findDrawableByLayerId(android.R.id.background)
    }
    /**
     * Number of steps, which gives count - 1 inner dividers.
     */
    private val count get() = max
    private val segmentCache = SparseArray<FloatArray>()

    // Flattened (x, top, x, bottom) line segments for each divider between steps
    private val segmentPoints get() = run {
        val count = count
        // Example: track width 300 and count 3 give a segmentLen of 100, so tmp becomes [100, top,
        // 100, bottom, 200, top, 200, bottom].
        val segmentLen = (width - paddingStart - paddingEnd) * 1.0f / count
        val drawable = bgDrawable
        val height = drawable?.intrinsicHeight ?: dipToPixels(2)
        val tempDrawableTop = (this.height - height) / 2.0f
        val tempDrawableBottom = (this.height + height) / 2.0f
        val tmp = FloatArray((this.count - 1) * 4)
        var x = 0f
        var y = 0f
        // i / 4 picks the divider and i % 4 picks the slot within its line.
        tmp.forEachIndexed { i, _ ->
            when (i % 4) {
                0 -> {
                    x = paddingStart + segmentLen * (i / 4 + 1)
                    y = x
                }
                1 -> {
                    y = tempDrawableTop
                }
                2 -> {
                    y = x
                }
                else -> {
                    y = tempDrawableBottom
                }
            }
            tmp[i] = y
        }
        // The array is stored and read back under the same key, so each access returns the freshly
        // built array.
        segmentCache.put(this.count, tmp)
        segmentCache.get(count, tmp)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The count > 1 guard skips the tick array entirely: at 0 the step width would divide by
        // zero and the array size would be negative.
        if (showSegments && count > 1) {
            with(paint) {
                style = Paint.Style.STROKE
                strokeWidth = dipToPx(1f).toFloat()
                canvas.drawLines(segmentPoints, this)
                textFormatter?.let { formatter ->
                    logDebug("IndicatorSeekBar", "bound:${progressDrawable?.bounds}")
                    style = Paint.Style.FILL
                    textSize = spToPx(12f)
                    // The formatter returns a pair whose second value is the label text.
                    val leftText = run { formatter.format(0).second }
                    val rightText = run { formatter.format(max).second }
                    logDebug("IndicatorSeekBar", "绘制文字：$leftText $rightText")
                    val y = height * 0.95f
                    // Each label is centred on a padding edge, with its baseline at 95% of the
                    // height.
                    canvas.drawText(leftText, paddingLeft - measureText(leftText) / 2, y, this)
                    val x1 = width - paddingRight - measureText(rightText) / 2
                    canvas.drawText(rightText, x1, y, this)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
