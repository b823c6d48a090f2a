// Stand-in for billing-ktx's suspend extensions on BillingClient.
package com.android.billingclient.api

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    var answer: ProductDetailsResult? = null
    // Relies on the callback running at once; billing-ktx suspends until it fires.
    queryProductDetailsAsync(params) { result, list -> answer = ProductDetailsResult(result, list) }
    return answer!!
}

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
        BillingClient.purchasesOf(params.productType))
