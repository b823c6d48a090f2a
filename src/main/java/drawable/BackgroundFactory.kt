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
     * [normalColor] at rest, [pressedColor] while pressed (callers pass the lighter colour first:
     * white buttons that turn grey), both with corners of [radiusDp] dp.
     */
    fun create(normalColor: Int, pressedColor: Int, radiusDp: Int): Drawable {
        // Converted once and shared by both shapes.
        val radius = dipToPx(radiusDp.toFloat())
        fun shape(color: Int) = GradientDrawable().apply {
            setColor(color)
            cornerRadius = radius
        }
        return StateListDrawable().apply {
            // StateListDrawable uses the first state that matches, and the empty set matches
            // everything, so pressed must be added first.
            addState(intArrayOf(android.R.attr.state_pressed), shape(pressedColor))
            addState(intArrayOf(), shape(normalColor))
        }
    }
}
