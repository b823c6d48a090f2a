/*
 * An image view whose content is clipped to a rounded rectangle with 4dp corners. The path is
 * rebuilt from the new size in onSizeChanged and applied in onDraw before the image draws.
 */
package com.mimevan.editor.gif.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.gallery.dipToPx

class RoundedImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private val clipPath = Path()
    private val cornerRadii = FloatArray(8) { dipToPx(4f) }

    override fun onDraw(canvas: Canvas) {
        // This clips in onDraw, so only the image is rounded; the view's background is drawn
        // earlier and stays square.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    /**
     * The path is rewound first, so rects from earlier sizes leave the clip.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        clipPath.apply {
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
