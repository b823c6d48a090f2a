package drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import app.gallery.dipToPx

/**
 * Rounded backgrounds for clickable views.
 */
object BackgroundFactory {
    /**
     * [pressedColor] while pressed, [normalColor] otherwise, both with corners of [radiusDp] dp.
     */
    fun create(pressedColor: Int, normalColor: Int, radiusDp: Int): Drawable {
        val radius = dipToPx(radiusDp.toFloat())
        fun shape(color: Int) = GradientDrawable().apply {
            setColor(color)
            cornerRadius = radius
        }
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), shape(pressedColor))
            addState(intArrayOf(), shape(normalColor))
        }
    }
}
