// Stand-in for billing-ktx's ProductDetailsResult: the answer of queryProductDetails.
package com.android.billingclient.api

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?
)
