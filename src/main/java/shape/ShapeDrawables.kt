package shape

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import app.gallery.dipToPx

/**
 * Rounded backgrounds.
 */
object ShapeDrawables {
    /**
     * A rounded rectangle of [color] with corners of [radiusDp]; with a [pressedColor] other than 0
     * it takes that colour while pressed.
     */
    fun create(color: Int, pressedColor: Int, radiusDp: Int): Drawable {
        val normal = rounded(color, radiusDp)
        if (pressedColor == 0) return normal
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), rounded(pressedColor, radiusDp))
            addState(IntArray(0), normal)
        }
    }

    private fun rounded(color: Int, radiusDp: Int) = GradientDrawable().apply {
        setColor(color)
        cornerRadius = dipToPx(radiusDp.toFloat())
    }
}
