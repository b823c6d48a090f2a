/*
 * Static helpers take the locale manager as Object and cast it, so an argument that is not a
 * LocaleManager throws ClassCastException.
 */
package app.base;

import android.app.LocaleManager;
import android.os.LocaleList;

public abstract class LocaleManagerCompat {
    public static LocaleList getApplicationLocales(Object localeManager) {
        return LocaleManager.class.cast(localeManager).getApplicationLocales();
    }

    public static LocaleList getSystemLocales(Object localeManager) {
        return LocaleManager.class.cast(localeManager).getSystemLocales();
    }
}
