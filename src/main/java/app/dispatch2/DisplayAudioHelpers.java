/*
 * Static one-line wrappers over platform calls for display cutout layout, animated image repeat,
 * the music stream's minimum volume, weighted typefaces and the cutout's bottom inset.
 */
package app.dispatch2;

import android.graphics.Typeface;
import android.graphics.drawable.AnimatedImageDrawable;
import android.media.AudioManager;
import android.view.DisplayCutout;
import android.view.WindowManager;

public abstract class DisplayAudioHelpers {
    /**
     * Lets the window lay out into the cutout area on the short edges of the screen only.
     */
    public static void setShortEdgeCutoutMode(WindowManager.LayoutParams attrs) {
        attrs.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    /**
     * A repeat count of 0 makes the animation play once and then stop.
     */
    public static void disableRepeat(AnimatedImageDrawable drawable) {
        drawable.setRepeatCount(0);
    }

    public static int getMinVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Builds on the default typeface; the weight is used as given, and Typeface.create accepts
     * values from 1 to 1000.
     */
    public static Typeface createTypeface(int weight, boolean italic) {
        return Typeface.create(Typeface.DEFAULT, weight, italic);
    }

    public static int getSafeBottomInset(DisplayCutout cutout) {
        return cutout.getSafeInsetBottom();
    }

    public static void setCutoutModeAlways(WindowManager.LayoutParams attrs) {
        attrs.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    /**
     * Writes whatever mode value is passed, with no range check.
     */
    public static void setCutoutMode(WindowManager.LayoutParams attrs, int mode) {
        attrs.layoutInDisplayCutoutMode = mode;
    }
}
