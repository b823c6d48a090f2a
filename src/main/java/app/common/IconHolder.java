package app.common;

import android.graphics.drawable.Drawable;

/**
 * Holds the main toolbar's "buy" icon (a ScaleDrawable) until the purchase check decides to show it.
 */
public final class IconHolder {
    /**
     * Kept as given; the holder never changes or replaces it.
     */
    public final Drawable drawable;

    public IconHolder(Drawable drawable) {
        this.drawable = drawable;
    }
}
