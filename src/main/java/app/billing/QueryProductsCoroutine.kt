package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CompletableDeferred

/**
 * 协程方式：传入ProductsParams,创建Deferred对象，处理结果，await挂起
 */
suspend fun queryProductsCoroutine(
    productsParams: QueryProductDetailsParams,
): Any? {
    val deferred = CompletableDeferred<Any?>()
    BillingManager.billingClient.queryProductDetailsAsync(productsParams) { result, products ->
        deferred.complete(products.takeIf { result.responseCode == BillingClient.BillingResponseCode.OK })
    }
    // Suspends until the callback completes deferred, then returns its untyped result.
    return deferred.await()

}
