package app.billing

import android.app.Activity
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import analytics.Analytics

/**
 * Billing 引导页返回后的处理：按引导次数上报本次引导的结果（None/Success/Cancel/Failure），
 * 购买成功后工具栏不再显示去广告入口
 */
class GuideResultHandler(private val toolbar: Toolbar, private val guideCount: Int) : (Int, Intent?) -> Unit {
    override fun invoke(resultCode: Int, data: Intent?) {
        val result = data?.getStringExtra("key_result").takeIf { resultCode == Activity.RESULT_OK } ?: "None"
        // guideCount numbers the guide, e.g. 2 with "Cancel" logs Iap8_MainGuide2_Cancel.
        Analytics.logEvent(null, "Iap8_MainGuide${guideCount}_$result")
        if (result == "Success") {
            // Every result other than "Success" leaves the remove-ads entry in place.
            toolbar.navigationIcon = null
        }
    }
}
