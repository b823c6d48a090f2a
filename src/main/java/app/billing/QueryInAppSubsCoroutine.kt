/*
 * Loads in-app and subscription product details into BillingManager.loadedProducts when fewer than
 * three are loaded, then hands that shared set to onComplete and returns true whatever the queries
 * produced.
 */
package app.billing

import app.gallery.logDebug
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails

/**
 * 协程方式：查询支持的商品(内购和订阅)，完成后回调可购买商品集合
 */
suspend fun queryInAppSubsCoroutine(onComplete: (MutableSet<ProductDetails>) -> Unit): Boolean {
    // 已加载的商品不足 3 个时，依次查询内购和订阅商品
    if (BillingManager.loadedProducts.size < 3) {
        BillingManager.queryProductDetails(BillingClient.ProductType.INAPP)
        BillingManager.queryProductDetails(BillingClient.ProductType.SUBS)
    }
    val validSubs = BillingManager.loadedProducts
    logDebug("Billing", "完成所有类型可购买商品的查询操作，可购买商品个数：${validSubs.size}")
    onComplete(validSubs)
    return true
}
