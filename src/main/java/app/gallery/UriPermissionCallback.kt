/*
 * Handles a picker result of a result code and a Uri by taking a persistable read and write grant
 * on the URI, then passing the URI to the callback.
 */
package app.gallery

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import app.common.isDebuggable
import com.mimevan.editor.gif.main.MainActivity

class UriPermissionCallback(
    val callback: (Uri?) -> Unit,
    val fragment: FragmentActivity,
    val kind: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        // Kind 0 requires a MainActivity and throws otherwise, but only its Context methods are
        // used.
        val context: Context = if (kind == 0) {
            fragment as MainActivity
        } else {
            fragment
        }
        val detailData = result as Pair<*, *>
        val resultCode = (detailData.first as Number).toInt()
        val uri = detailData.second as Uri?
        if (resultCode != -1) {
            return
        }

        if (uri != null) {
            try {
                // 3 combines the read and write URI grant flags, and the persistable grant is kept
                // after restarts.
                context.grantUriPermission(context.packageName, uri, 3)
                context.contentResolver.takePersistableUriPermission(uri, 3)
            } catch (e: Exception) {
                // Outside debuggable builds the failure is swallowed and the callback still gets
                // the URI.
                if (isDebuggable) throw e
            }
        }
        // Both kinds pass the URI the same way, including null.
        if (kind == 0) {
            callback.invoke(uri)
        } else {
            callback.invoke(uri)
        }
    }
}
