/*
 * Starts a Play Billing purchase flow for one product and reports whether it launched. A
 * subscription needs an offer token taken from its first offer, and without one the function
 * returns false before the billing client is called. After a launch with an OK response, the given
 * listener is stored on BillingManager and a lifecycle observer is added to the activity, whose
 * lambda sets that shared listener back to null.
 */
package app.billing

import androidx.fragment.app.FragmentActivity
import app.gallery.LifecycleCallbackObserver
import app.gallery.logDebug
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * 协程方式：挂起，启动支付流程
 */
suspend fun launchBillingFlowCoroutine(
    activity: FragmentActivity,
    offerDetails: ProductDetails,
    productInfo: PurchasesUpdatedListener
): Boolean {
    val offerToken: String?
    if (offerDetails.productType == "subs") {
        val subscriptionOfferDetails = offerDetails.subscriptionOfferDetails
        val productId = offerDetails.productId
        if (subscriptionOfferDetails.isNullOrEmpty()) {
            val msgFinal = "错误：订阅商品 $productId 没有任何有效的优惠详情。"
            logDebug("Billing", msgFinal)
            return false
        } else {
            val firstOffer = subscriptionOfferDetails[0]
            offerToken = firstOffer?.offerToken
            if (offerToken == null) {
                val msgFinal = "错误：订阅商品 $productId 的选定优惠没有 offerToken。"
                logDebug("Billing", msgFinal)
                return false
            }
        }
    } else {
        // Non-subscription products carry no offer token, so the builder below skips setOfferToken
        // for them.
        offerToken = null
    }

    /*
   * 初始化, 保存 ProductDetailsParams 对象，设置商品信息和优惠码
   * */
    val productDetailsParamsList =
        listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(offerDetails)
                .apply {
                    offerToken?.let {
                        setOfferToken(it)
                    }
                }
                .build()
        )

    /*
    * 构建流程所需的所有参数
    * */
    val billingFlowParams =
        BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList)
    val billingResult =
        BillingManager.billingClient.launchBillingFlow(activity, billingFlowParams.build()) //显示支付提示框
    // Only an OK code counts as launched; any other code returns false and leaves
    // BillingManager.purchasesUpdatedListener and the activity's observers as they were.
    val ret = billingResult.responseCode == BillingClient.BillingResponseCode.OK
    if (ret) {
        // 支付流程启动成功后注册生命周期观察者并保存购买回调
        val billingLifecycleOwner = LifecycleCallbackObserver({ BillingManager.purchasesUpdatedListener = null }, 0)
        activity.lifecycle.addObserver(billingLifecycleOwner)
        BillingManager.purchasesUpdatedListener = productInfo
    }
    return ret
}
