/*
 * Applies the platform big-text style to the builder it is given, with the expanded title cleared
 * and bigText as the body, and reports the androidx big-text style's name.
 */
package app.base;

import android.app.Notification;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

public final class BigTextStyleCompat extends NotificationCompat.Style {
    public CharSequence bigText;

    @Override
    public final void apply(NotificationBuilderWithBuilderAccessor builder) {
        // Constructing with the builder attaches the style, so the object need not be kept.
        new Notification.BigTextStyle(((Notification.Builder)builder.getBuilder())).setBigContentTitle(null).bigText(this.bigText);
    }

    @Override
    public final String getClassName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
