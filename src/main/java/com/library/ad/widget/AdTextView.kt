/*
 * A text view that only handles a touch landing inside the horizontal text extent of a laid-out
 * line, so taps on padding, blank space or beside a short line pass through.
 */
package com.library.ad.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import app.gallery.logDebug

/**
 * 用于判断当前点击位置是否有文本内容，如果有，就进行点击事件的处理，如果没有就直接忽略。
 */
class AdTextView : AppCompatTextView {
    /** 内容的矩形区域 */
    private val mBounds: RectF = RectF()

    constructor(c: Context, attr: AttributeSet? = null) : super(c, attr)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Taken into the layout's coordinates, past the padding and the scroll.
        val x = event.x - totalPaddingLeft + scrollX
        val y = event.y - totalPaddingTop + scrollY
        // Before layout exists there are no line bounds to test, so the default handling applies.
        val layout = layout ?: return super.onTouchEvent(event)

        for (i in 0 until layout.lineCount) {
            val left = layout.getLineLeft(i)
            val top = layout.getLineTop(i)
            val right = layout.getLineRight(i)
            val bottom = layout.getLineBottom(i)
            mBounds[left, top.toFloat(), right] = bottom.toFloat()

            if (mBounds.contains(x, y)) {
                return super.onTouchEvent(event)
            }
        }

        logDebug("AdTextView", "收到点击事件,但点击位置无内容")
        // Returning false leaves the gesture to the parent; e.g. with paddingLeft 16, a touch at
        // x=10 gives x=-6, left of every line.
        return false // 该View能收到点击事件，但是点击位置无内容，直接忽略触摸事件
    }
}
