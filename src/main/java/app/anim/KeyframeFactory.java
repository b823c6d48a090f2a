package app.anim;

import android.animation.Keyframe;

import app.ui.PulseEasing;

/**
 * Keyframes that swing evenly between two values: the first and every other frame hold from, the
 * ones between hold to.
 */
public final class KeyframeFactory {
    private KeyframeFactory() {
    }

    /**
     * count must be at least 2, since the last frame's fraction divides by count - 1.
     */
    public static Keyframe[] create(int count, float from, float to, PulseEasing easing) {
        Keyframe[] keyframes = new Keyframe[count];
        for (int i = 0; i < count; i++) {
            // Fractions spread evenly over 0..1, e.g. count 5 gives 0, 0.25, 0.5, 0.75, 1 with
            // from, to, from, to, from.
            Keyframe keyframe = Keyframe.ofFloat(i / (float) (count - 1), i % 2 == 0 ? from : to);
            keyframe.setInterpolator(easing);
            keyframes[i] = keyframe;
        }
        return keyframes;
    }
}
