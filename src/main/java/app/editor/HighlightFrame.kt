package app.editor

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import app.cutter.ui.DeferredValue

/**
 * A highlight drawn over its bounds: a rounded frame in the highlight colour, built on first draw.
 */
class HighlightFrame : Drawable() {
    /**
     * Built on first use, not at construction, so no work is done until it is needed.
     */
    private val frame = lazy(DeferredValue(this, 5))

    override fun draw(canvas: Canvas) {
        (frame.value as Drawable).draw(canvas)
    }

    /**
     * Setting alpha or a colour filter also builds the frame if it has not been drawn yet.
     */
    override fun setAlpha(alpha: Int) {
        (frame.value as Drawable).alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        (frame.value as Drawable).colorFilter = colorFilter
    }

    /**
     * Reports translucent whatever alpha is set.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
