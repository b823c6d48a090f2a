package app.gallery

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.billing.BillingActionLambda
import app.common.isDebuggable
import com.mimevan.editor.gif.main.MainActivity

class UriGrantCallback(
    val onGranted: BillingActionLambda,
    val activity: MainActivity,
    val kind: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        val detailData = result as Pair<*, *>
        val resultCode = (detailData.first as Number).toInt()
        val list = detailData.second as List<Uri>?
        // 1: read access, 3: read and write access
        val flag = if (kind == 0) 1 else 3
        // Any result other than RESULT_OK (-1) ends here without calling onGranted.
        if (resultCode != -1) {
            return
        }

        if (list != null) {
            for (uri in list) {
                try {
                    activity.grantUriPermission(activity.packageName, uri, flag)
                    // Persisting the grant keeps access to the URIs after a restart.
                    activity.contentResolver.takePersistableUriPermission(uri, flag)
                } catch (e: Exception) {
                    // Grant failures only throw in debuggable builds; in release builds the next
                    // URIs are still granted and onGranted runs with the same list.
                    if (isDebuggable) throw e
                }
            }
        }
        onGranted.invoke(list)
    }
}
