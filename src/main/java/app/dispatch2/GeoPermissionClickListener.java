/*
 * Dialog click listener for a WebView geolocation prompt. It keeps the permission callback and
 * origin and, on any button press, hands them with the dialog and button id to one of two Xb
 * handlers picked by choice.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Xb;

public final class GeoPermissionClickListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final int choice;
    public final String origin;

    public GeoPermissionClickListener(GeolocationPermissions.Callback callback, String origin, int choice) {
        this.choice = choice;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Choice 0 goes to Xb.a and every other value goes to Xb.b; which is passed through
        // untouched.
        switch (choice) {
            case 0:
                Xb.a(callback, origin, dialog, which);
                return;
            default:
                Xb.b(callback, origin, dialog, which);
        }
    }
}
