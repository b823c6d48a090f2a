/*
 * Launches activities and permission requests through the activity result registry and collects
 * the URIs they return. registerPicker makes a new registration under a time-based key and
 * attaches view-tag helpers for the decor view to both the callback and the lifecycle.
 * launchIntent and requestMediaPermissions both go through it and turn a failed launch into a
 * denied or cancelled result. requestMediaPermissions chooses permissions by SDK level and skips
 * registration entirely when they are already granted.
 */
package app.gallery

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.Window
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import app.common.appContext
import app.editor.EditorAction
import core.PermissionChecker
import java.util.ArrayList
import java.util.LinkedHashSet

object PickerUtils {
    /**
     * Passed as the kind to both view-tag helpers.
     */
    const val DEFAULT_FLAG = 0x00000000

    private val packageName = appContext.packageName

    fun getUrisFromIntent(intent: Intent): ArrayList<Uri>? {
        // Keeps first-seen order and drops duplicates, so a URI found both in data and in the clip
        // data appears once.
        val linkedHashSet = LinkedHashSet<Uri>()
        intent.data?.let { uri ->
            linkedHashSet.add(uri)
        }
        val clipData = intent.clipData
        // Returns null only when there is neither data nor clip data. Clip data whose items have
        // no URIs still yields an empty list.
        if (clipData == null && linkedHashSet.isEmpty()) {
            return null
        }

        clipData?.let {
            val itemCount = clipData.itemCount
            for (i in 0 until itemCount) {
                // Items that carry only text or an intent have a null uri and are skipped.
                clipData.getItemAt(i).uri?.let { uri ->
                    linkedHashSet.add(uri)
                }
            }
        }
        return ArrayList(linkedHashSet)
    }

    fun launchIntent(
        fragmentActivity: FragmentActivity,
        intent: Intent,
        callback: Function2<Int, Intent?, Unit>
    ) {
        // Every call makes a new registration.
        val launcher = registerPicker(
            fragmentActivity,
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultForwarder(callback, 0)
        )
        try {
            launcher.launch(intent, null as ActivityOptionsCompat?)
        } catch (e: Exception) {
            // A failed launch reports code 0, which is the same value as RESULT_CANCELED, and no
            // data.
            callback.invoke(Integer.valueOf(0), null)
        }
    }

    fun <I, O> registerPicker(
        activity: FragmentActivity,
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {
        // With no window, decorView stays null and both helpers get null.
        val window: Window? = activity.getWindow()
        var decorView: View? = null
        if (window != null) {
            decorView = window.getDecorView()
        }

        // A unique key per registration, so repeated calls do not clash in the registry.
        val key = activity.javaClass.simpleName + "_" + System.currentTimeMillis()
        val resultCallback = ViewTagCallback(decorView, callback, DEFAULT_FLAG)
        val register: ActivityResultLauncher<I> =
            activity.activityResultRegistry.register(key, contract, resultCallback)
        // Added after registering, because the observer is given the launcher.
        activity.lifecycle.addObserver(ViewTagLifecycleObserver(decorView, register, DEFAULT_FLAG))
        return register
    }

    @JvmStatic
    fun requestMediaPermissions(
        activity: FragmentActivity,
        types: IntArray,
        onGranted: Function0<Unit>
    ) {
        val permissions: Array<String>
        val sdkInt = Build.VERSION.SDK_INT
        // Below API 30 both legacy storage permissions are requested, API 30 to 32 asks only for
        // read, and API 33 and up uses per-media permissions.
        if (sdkInt < 30) {
            permissions = arrayOf(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
        } else if (30 <= sdkInt && sdkInt < 33) {
            permissions = arrayOf("android.permission.READ_EXTERNAL_STORAGE")
        } else {
            val list = ArrayList<String>()
            // An empty types array requests all three media permissions.
            if (types.isEmpty()) {
                list.addAll(
                    arrayOf(
                        "android.permission.READ_MEDIA_VIDEO",
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_AUDIO"
                    ).asList()
                )
            } else {
                // 0 maps to video, 1 to audio and 2 to images, and other values are dropped. For
                // example, [2, 5] requests only READ_MEDIA_IMAGES, and [7] gives an empty array.
                for (type in types) {
                    val permission = when (type) {
                        0 -> "android.permission.READ_MEDIA_VIDEO"
                        1 -> "android.permission.READ_MEDIA_AUDIO"
                        2 -> "android.permission.READ_MEDIA_IMAGES"
                        else -> null
                    }
                    permission?.let { list.add(it) }
                }
            }
            permissions = list.toTypedArray()
        }
        // When everything is already granted, onGranted runs at once and nothing is registered.
        if (PermissionChecker.areGranted(permissions)) {
            onGranted.invoke()
            return
        }

        val editorAction = EditorAction(onGranted, activity, permissions, 1)
        val callback = CallbackAdapter(editorAction, 0)
        // The cast is unchecked, and CallbackAdapter passes whatever map arrives on to
        // editorAction.
        val launcher = registerPicker(activity, ActivityResultContracts.RequestMultiplePermissions(), callback as ActivityResultCallback<Map<String, Boolean>>)
        try {
            launcher.launch(permissions, null as ActivityOptionsCompat?)
        } catch (e: Exception) {
            // Launch failed: report every permission as denied.
            val permissionMap = permissions.associateWith { false }
            // For example, on API 30 to 32 this passes {READ_EXTERNAL_STORAGE=false}.
            editorAction.invoke(permissionMap)
        }
    }
}
