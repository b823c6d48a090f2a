/*
 * A button clipped to a rounded rectangle with 8dp corners. onSizeChanged rebuilds the clip path,
 * and draw applies it. When attached, it sets its percent width so that two buttons and three 16dp
 * gaps fill the screen width.
 */
package com.mimevan.editor.gif.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import app.gallery.dipToPx
import app.gallery.getScreenWidth
import drawable.BackgroundFactory
import layout.PercentLayoutParams
import layout.widthPercent
import widget.BaseButton

class MainButtonView(context: Context, attrs: AttributeSet?) : BaseButton(context, attrs) {

    private val cornerRadii = FloatArray(8) { dipToPx(8f) }
    private val bottomSpacing = dipToPx(16f)
    private val itemCount = 2

    init {
        background = BackgroundFactory.create(0xFFFFFFFF.toInt(), 0xFFEEEEEE.toInt(), 4)
    }

    /**
     * Clipping in draw rather than onDraw also rounds the background. restoreToCount in finally
     * undoes the clip even if super throws.
     */
    override fun draw(canvas: Canvas){
        canvas.run {
            val state = save()
            clipPath(clipPath)
            try {
                super.draw(this)
            } finally {
                restoreToCount(state)
            }

        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Share of the screen width per button after the gaps between them
        val weight =
            (1 - (itemCount + 1) * bottomSpacing / getScreenWidth()) / itemCount
        (layoutParams as? PercentLayoutParams)?.run {
            this.widthPercent = weight
            bottomMargin = bottomSpacing.toInt()
        }

    }

    private val clipPath = Path()
    /**
     * The path is rewound first, so only the current size's rectangle stays in it.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        clipPath.run {
            rewind()
            addRoundRect(
                0f,
                0f,
                w.toFloat(),
                h.toFloat(),
                cornerRadii,
                Path.Direction.CCW
            )
        }
    }
}
