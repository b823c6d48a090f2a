// Stand-in for billing-ktx's PurchasesResult: the answer of queryPurchasesAsync.
package com.android.billingclient.api

data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>
)
