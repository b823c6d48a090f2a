/*
 * Answers whether this app may post notifications. From API 24 the NotificationManager fetched at
 * construction answers directly. Before that, AppOpsManager's checkOpNoThrow method and
 * OP_POST_NOTIFICATION field are looked up by reflection and called with the app's uid and package
 * name. The stored context serves only that older path.
 */
package app.base;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;

public final class NotificationPermissionChecker {
    public final Context context;
    public final NotificationManager notificationManager;

    static {
        new HashSet<>();
    }

    public NotificationPermissionChecker(Context context) {
        super();
        this.context = context;
        this.notificationManager = (NotificationManager)context.getSystemService("notification");
    }

    public final boolean areNotificationsEnabled() {
        if(Build.VERSION.SDK_INT >= 24) {
            return this.notificationManager.areNotificationsEnabled();
        }

        Context context = this.context;
        AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService("appops");
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String applicationInfoPackageName = context.getApplicationContext().getPackageName();
        int applicationInfoUid = applicationInfo.uid;
        try {
            Class appOpsManagerClass = Class.forName(AppOpsManager.class.getName());
            Class[] methodParamTypes = new Class[3];
            Class classTypeTemp = Integer.TYPE;
            methodParamTypes[0] = classTypeTemp;
            methodParamTypes[1] = classTypeTemp;
            methodParamTypes[2] = String.class;
            // The lookup needs the exact signature (int, int, String), matching the op id, uid and
            // package name passed below.
            Method method = appOpsManagerClass.getMethod("checkOpNoThrow", methodParamTypes);
            Integer notificationOpId = (Integer)appOpsManagerClass.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class);
            notificationOpId.intValue();
            // The op counts as allowed only when the call returns 0; any other result reports
            // false.
            return (Integer)method.invoke(appOpsManager, notificationOpId, applicationInfoUid, applicationInfoPackageName) == 0;
        }
        catch(ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException unusedEx) {
            // Any reflection failure, including a missing class, method or field or an exception
            // thrown by the call, reports notifications as enabled.
            return true;
        }
    }
}
