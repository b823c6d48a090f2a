package core

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.common.appContext

object PermissionChecker {
    /**
     * True when the app holds every one of the permissions (also for an empty array).
     */
    fun areGranted(permissions: Array<String>): Boolean = permissions.all {
        // Checked against the application context, so the result does not depend on any activity.
        ContextCompat.checkSelfPermission(appContext, it) == PackageManager.PERMISSION_GRANTED
    }
}
