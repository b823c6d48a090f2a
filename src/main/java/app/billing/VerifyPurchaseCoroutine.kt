/*
 * Starts the purchase flow for one product from the adapter's activity through
 * BillingManager.runIfVip, and shows an error toast when that call returns false.
 */
package app.billing

import app.gallery.showToast
import com.android.billingclient.api.ProductDetails
import app.resources.ResourceHelper as ResourceUtils
suspend fun verifyPurchase(adapter: ProductAdapter, product: ProductDetails) {
  val billingActivity = adapter.activity
  val success = BillingManager.runIfVip { launchBillingFlowCoroutine(
    billingActivity,
    product,
    billingActivity,
    ) }
  if (!success) {
    showToast(0, ResourceUtils.getLocalizedString(2131755210))
  }
}
