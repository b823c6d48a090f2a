package drawable

import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A drawable that draws with one [paint] made with the given flags; alpha and colour filter go to
 * that paint.
 */
abstract class BaseDrawable(paintFlags: Int) : Drawable() {
    val paint = Paint(paintFlags)

    /**
     * Alpha is 0..255; subclasses must draw with paint for alpha and filter to take effect.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Always reports translucent, whatever the alpha, so views never treat it as opaque.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
