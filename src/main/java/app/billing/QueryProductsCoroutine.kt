/*
 * Bridges the callback-based queryProductDetailsAsync to a suspending call: the listener completes
 * a deferred, and await returns its value.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CompletableDeferred

/**
 * 协程方式：传入ProductsParams,创建Deferred对象，处理结果，await挂起
 */
suspend fun queryProductsCoroutine(
    productsParams: QueryProductDetailsParams,
): Any? {
    val deferred = CompletableDeferred<Any?>()
    val callback = ProductDetailsResponseListener { result, products ->
        deferred.complete(products.takeIf { result.responseCode == BillingClient.BillingResponseCode.OK })
    }
    BillingManager.billingClient.queryProductDetailsAsync(
        productsParams,
        callback
    )
    return deferred.await()

}
