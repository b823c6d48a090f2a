/*
 * Adapts a function taking a result code and an optional Intent into an ActivityResultCallback,
 * unpacking each ActivityResult and passing both values on.
 */
package app.gallery

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ActivityResultForwarder(
    val callback: Function2<Int, Intent?, Unit>,
    val kind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val activityResult = result as ActivityResult
        val resultCode = activityResult.resultCode
        // Null when the launched activity sent back no Intent, and it is passed on as null.
        val data = activityResult.getData()
        when (kind) {
            // Kind 0 calls the plain two-argument function; other kinds expect the callback to be
            // a ResultContinuationHandler.
            0 -> callback.invoke(
                Integer.valueOf(resultCode),
                data
            )

            else -> (callback as ResultContinuationHandler).invoke(Integer.valueOf(resultCode), data)
        }
    }
}
