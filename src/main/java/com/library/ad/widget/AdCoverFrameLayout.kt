/*
 * While isIntercept is true, onInterceptTouchEvent claims every gesture so the children never see
 * it; otherwise FrameLayout's own decision stands, checked afresh on each event.
 */
package com.library.ad.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 当属性isIntercept为true的时候，直接拦截该容器所有的点击事件
 */
class AdCoverFrameLayout : FrameLayout {
    var isIntercept = false

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return isIntercept || super.onInterceptTouchEvent(event)
    }
}
