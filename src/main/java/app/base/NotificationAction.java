/*
 * Holds one notification action's icon, title, intent and extras, built from a resource id. A zero
 * id leaves icon null. Otherwise an IconCompat is created with null resources and an empty
 * package, and its resource id is copied into iconResource.
 */
package app.base;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public final PendingIntent actionIntent;
    public IconCompat icon;
    public int iconResource;
    public boolean showsUserInterface;
    public final CharSequence title;
    public final Bundle extras;
    public final boolean enabled;

    public NotificationAction(int icon, String title, PendingIntent intent) {
        IconCompat iconCompat = null;
        if(icon != 0) {
            iconCompat = IconCompat.createWithResource(null, "", icon);
        }

        Bundle extras = new Bundle();
        this.showsUserInterface = true;
        this.icon = iconCompat;
        // iconResource is filled only when getType() returns 2. Otherwise it stays 0.
        if((iconCompat != null) && (iconCompat.getType() == 2)) {
            this.iconResource = iconCompat.getResId();
        }

        // Titles are capped at 5120 characters: a 6000-character title keeps its first 5120, and
        // null or shorter titles are kept as given.
        this.title = title != null && title.length() > 5120 ? title.subSequence(0, 5120) : title;
        this.actionIntent = intent;
        this.extras = extras;
        this.showsUserInterface = true;
        this.enabled = true;
    }
}
