package app.base;

import android.app.Notification;

public final class BigTextStyleCompat extends NotificationStyle {
    public CharSequence bigText;

    @Override
    public final void apply(N2.z_2 builder) {
        // The style attaches itself to the builder in its constructor, so the result needn't be
        // kept.
        new Notification.BigTextStyle(((Notification.Builder)builder.b)).setBigContentTitle(null).bigText(this.bigText);
    }

    @Override
    public final String getStyleName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
