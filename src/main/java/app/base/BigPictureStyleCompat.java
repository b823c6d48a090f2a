package app.base;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyleCompat extends NotificationStyle {
    public IconCompat bigLargeIcon;
    public IconCompat bigPicture;
    public boolean showLargeIcon;

    @Override
    public final void apply(N2.z_2 builder) {
        Bitmap bitmap;
        // The big content title is always cleared.
        Notification.BigPictureStyle notificationBigPictureStyle = new Notification.BigPictureStyle(((Notification.Builder)builder.b)).setBigContentTitle(null);
        Context context = (Context)builder.a;
        if(this.bigPicture != null) {
            // API 31 and later take any icon kind through an Icon. Earlier versions apply the
            // picture only when d() returns 1, and other kinds are dropped.
            if(Build.VERSION.SDK_INT >= 31) {
                BigPictureStyleApi31.setBigPicture(notificationBigPictureStyle, G.c_2.c(this.bigPicture, context));
            }
            else if(this.bigPicture.d() == 1) {
                IconCompat icon = this.bigPicture;
                switch(icon.a) {
                    // For -1, b is used only if it is a Bitmap. Otherwise null is passed.
                    case -1: {
                        Object iconObj = icon.b;
                        bitmap = iconObj instanceof Bitmap ? ((Bitmap)iconObj) : null;
                        break;
                    }
                    case 1: {
                        bitmap = (Bitmap)icon.b;
                        break;
                    }
                    case 5: {
                        bitmap = IconCompat.a(((Bitmap)icon.b), true);
                        break;
                    }
                    // Any other value of a throws instead of silently skipping the picture.
                    default: {
                        throw new IllegalStateException("called getBitmap() on " + icon);
                    }
                }

                notificationBigPictureStyle = notificationBigPictureStyle.bigPicture(bitmap);
            }
        }

        if(this.showLargeIcon) {
            if(this.bigLargeIcon == null) {
                // The cast picks the Bitmap overload over the Icon one. A null here clears the
                // large icon in the expanded view.
                notificationBigPictureStyle.bigLargeIcon((Bitmap)null);
            }
            else {
                LargeIconStyleCalls.setBigLargeIcon(notificationBigPictureStyle, G.c_2.c(this.bigLargeIcon, context));
            }
        }

        // API 31 and later explicitly keep the picture hidden when collapsed and set no content
        // description.
        if(Build.VERSION.SDK_INT >= 31) {
            BigPictureStyleApi31.showBigPictureWhenCollapsed(notificationBigPictureStyle, false);
            BigPictureStyleApi31.setContentDescription(notificationBigPictureStyle, null);
        }
    }

    @Override
    public final String getStyleName() {
        // Reports the androidx NotificationCompat style class name, not this class's own.
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }
}
