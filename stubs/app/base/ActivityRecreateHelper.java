// Stand-in for androidx.core's ActivityRecreator (package-private) under the name R8 gave it: it finds no reflective hooks, so callers take the plain recreate.
package app.base;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityRecreateHelper {
    public static Class<?> activityThreadClass;
    public static Field mainThreadField;
    public static Field tokenField;
    public static Method performStopMethod;
    public static Method performStopCompatMethod;
    public static Method requestRelaunchMethod;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
