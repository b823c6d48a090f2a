package sorting

import app.billing.ProductUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails

/**
 * Orders the products of the billing list ([kind] 2): subscriptions by the price of their base
 * plan, cheapest first, then the one-time products.
 */
class ProductComparator(val kind: Int) : Comparator<ProductDetails> {
    override fun compare(a: ProductDetails, b: ProductDetails): Int {
        return rank(a).compareTo(rank(b))
    }

    private fun rank(product: ProductDetails): Long {
        // One-time products rank last; subscriptions without a single pricing phase rank just
        // before them. For example, 1990000 micros sorts before 4990000.
        if (product.productType == BillingClient.ProductType.INAPP) return Long.MAX_VALUE
        return ProductUtils.getSinglePricingPhase(product)?.priceAmountMicros ?: Long.MAX_VALUE - 1
    }
}
