package app.billing

import com.android.billingclient.api.ProductDetails

/** 商品列表 */
data class ProductDataItem(
    val type: Int,
    val product: ProductDetails?
)
