package app.actions

import android.app.Activity
import android.content.Intent
import analytics.Analytics

/**
 * Reports what the billing screen returned ("None", "Success", "Cancel" or "Failure" in
 * "key_result") under the event of the entry that opened it: kind 1 the free-trial button, any
 * other kind the main screen's remove-ads icon.
 */
class ReturnAction(private val kind: Int) : (Int, Intent?) -> Unit {
    override fun invoke(resultCode: Int, data: Intent?) {
        // A result code other than RESULT_OK, or a missing extra, reports "None" even if the
        // intent carries a result.
        val result = data?.getStringExtra("key_result").takeIf { resultCode == Activity.RESULT_OK } ?: "None"
        // For example, kind 1 with "Success" logs Iap8_FreeTrail_Success.
        Analytics.logEvent(null, (if (kind == 1) "Iap8_FreeTrail_" else "Remove_Ads_Main_") + result)
    }
}
