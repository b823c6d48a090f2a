/*
 * Builds the platform big-picture notification style from androidx IconCompat values when
 * NotificationCompat applies this style to the platform builder. apply takes the context from the
 * inherited compat builder and sets the picture according to API level and icon type. It then sets
 * or clears the large icon for the expanded view if asked. On API 31 and later it also turns off
 * the collapsed picture and clears the content description. getClassName reports the androidx
 * big-picture style name instead of this class's.
 */
package app.base;

import android.app.Notification;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyleCompat extends NotificationCompat.Style {
    public IconCompat bigLargeIcon;
    public IconCompat bigPicture;
    /**
     * When true, apply sets bigLargeIcon, or passes null if bigLargeIcon is null; when false, the
     * large icon is left untouched.
     */
    public boolean showLargeIcon;

    @Override
    public final void apply(NotificationBuilderWithBuilderAccessor builder) {
        Bitmap bitmap;
        // Constructing with the platform builder attaches the style to it, so later setter calls
        // change that notification; the expanded title is cleared.
        Notification.BigPictureStyle notificationBigPictureStyle = new Notification.BigPictureStyle(((Notification.Builder)builder.getBuilder())).setBigContentTitle(null);
        // mBuilder is the inherited compat builder, used here only for the context that toIcon
        // needs.
        Context context = mBuilder.mContext;
        if(this.bigPicture != null) {
            // API 31 and later take any icon kind through an Icon. Earlier versions apply the
            // picture only when getType() returns 1, and other kinds are dropped.
            if(Build.VERSION.SDK_INT >= 31) {
                notificationBigPictureStyle.bigPicture(this.bigPicture.toIcon(context));
            }
            else if(this.bigPicture.getType() == 1) {
                IconCompat icon = this.bigPicture;
                switch(icon.mType) {
                    // For -1, the icon's object is used only if it is a Bitmap. Otherwise null is passed.
                    case -1: {
                        Object iconObj = icon.getBitmap();
                        bitmap = iconObj instanceof Bitmap ? ((Bitmap)iconObj) : null;
                        break;
                    }
                    case 1: {
                        bitmap = icon.getBitmap();
                        break;
                    }
                    case 5: {
                        bitmap = icon.getBitmap();
                        break;
                    }
                    // Any other type throws instead of silently skipping the picture.
                    default: {
                        throw new IllegalStateException("called getBitmap() on " + icon);
                    }
                }

                notificationBigPictureStyle = notificationBigPictureStyle.bigPicture(bitmap);
            }
        }

        if(this.showLargeIcon) {
            if(this.bigLargeIcon == null) {
                notificationBigPictureStyle.bigLargeIcon((Bitmap)null);
            }
            else {
                notificationBigPictureStyle.bigLargeIcon(this.bigLargeIcon.toIcon(context));
            }
        }

        if(Build.VERSION.SDK_INT >= 31) {
            notificationBigPictureStyle.showBigPictureWhenCollapsed(false);
            notificationBigPictureStyle.setContentDescription(null);
        }
    }

    @Override
    public final String getClassName() {
        // Reports the androidx big-picture style's class name rather than this class's own name.
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }
}
