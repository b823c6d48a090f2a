package app.billing

import com.android.billingclient.api.ProductDetails

/** 商品列表 */
data class ProductRow(
    val type: Int,
    val details: ProductDetails?
)
