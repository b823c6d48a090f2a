/*
 * Handles an exception from a failed operation by resuming a Boolean continuation. On Android 10
 * or later, a RecoverableSecurityException launches the system prompt, and its result and the
 * retry action go to ResultContinuationHandler. Any other case resumes with false.
 */
package app.gallery

import android.app.RecoverableSecurityException
import android.os.Build
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RecoverableDeleteHandler(
	val fragment: FragmentActivity,
	val continuation: Continuation<Boolean>,
	val retryAction: () -> Any?,
) : (Exception) -> Unit {
	override fun invoke(exception: Exception) {
		// Only from Android 10 on can the user grant access to the item
		if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT &&
					exception is RecoverableSecurityException ) {
			val intentSender = exception.userAction.actionIntent.intentSender
			val callback = ResultContinuationHandler(continuation, retryAction)
			val forwarder = ActivityResultForwarder(callback, 1)
			val launcher = PickerUtils.registerPicker(fragment,
				contract = ActivityResultContracts.StartIntentSenderForResult(),
				callback = forwarder
			)
			val request = IntentSenderRequest.Builder(intentSender)
				.build()
			try {
				launcher.launch(request, null)
			} catch (e2: Exception) {
				// If the prompt cannot be launched, the handler is called directly with result
				// code 0, the value of Activity.RESULT_CANCELED, so the failure takes the same
				// path as a declined prompt.
				callback(0, null)
			}
			return
		} else {
			continuation.resume(false)
		}
	}
}
