package drawables

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import app.gallery.dipToPx

/**
 * A rounded background of one colour, shown in the other colour while pressed; radius in dp.
 */
fun colorSelector(normal: Int, pressed: Int, radius: Int): Drawable = StateListDrawable().apply {
    addState(intArrayOf(android.R.attr.state_pressed), roundedShape(pressed, radius))
    addState(intArrayOf(), roundedShape(normal, radius))
}

private fun roundedShape(color: Int, radius: Int) = GradientDrawable().apply {
    setColor(color)
    cornerRadius = dipToPx(radius.toFloat())
}
