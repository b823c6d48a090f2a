package app.ui;

import android.animation.TimeInterpolator;

/**
 * Eases in and out between two keyframes, so a pulse swells and settles smoothly.
 */
public final class PulseEasing implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        // Equals (1 - cos(pi * input)) / 2: 0 at 0, 0.5 at 0.5, 1 at 1.
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0d) + 0.5f;
    }
}
