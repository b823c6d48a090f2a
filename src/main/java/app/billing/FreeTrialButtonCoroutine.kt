package app.billing

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dispatch2.ClickDispatcher
import com.android.billingclient.api.BillingClient
import com.library.billing.BillingFreeTrialButton

/**
 * 协程方式：查询商品，若有带免费试用的订阅，则显示免费试用按钮，点击进入购买页
 */
suspend fun showFreeTrial(button: BillingFreeTrialButton, activity: FragmentActivity): Boolean {
    return BillingManager.runIfVip {
        queryInAppSubsCoroutine { products ->
            val trial = products.firstOrNull {
                // Only subscriptions with a free-trial period qualify, and the first match wins.
                it.productType == BillingClient.ProductType.SUBS && ProductUtils.getFreeTrialDays(it) > 0
            }
            // VIP is checked again once the products arrive, so a user who became VIP meanwhile
            // sees no button.
            if (trial != null && !BillingManager.isVip) {
                button.text = ProductUtils.getIntroPriceText(trial)
                button.setOnClickListener(ClickDispatcher(activity, 6))
                // Made visible only after its text and listener are set.
                button.visibility = View.VISIBLE
            }
        }
    }
}
