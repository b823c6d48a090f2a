package app.rate

import android.animation.ValueAnimator
import app.gallery.dipToPx

/**
 * Shakes the rate dialog sideways a few times, fading out, following ShakeCurve.
 */
class PulseAnimator(dialog: RateDialog) : ValueAnimator() {
    init {
        val steps = 8
        val amplitude = dipToPx(8f)
        // The animated value runs through the whole steps 0 to 8 in 400 ms, and each update sets
        // the window's sideways offset from ShakeCurve.
        setIntValues(0, steps)
        duration = 400L
        addUpdateListener {
            val step = it.animatedValue as Int
            dialog.window?.decorView?.translationX = ShakeCurve(step, steps, 0f, amplitude)
        }
    }
}
