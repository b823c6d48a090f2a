/*
 * Shows the progress bar, then queries products through BillingManager.runIfVip and passes the
 * result to a kind-0 BillingActionLambda, which hides the bar and fills the list.
 */
package app.billing

import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.library.billing.BillingActivity

suspend fun loadProducts(
  progressBar: ContentLoadingProgressBar,
  recyclerView: RecyclerView,
  tvError: TextView,
  billingActivity: BillingActivity
) {
  progressBar.show()
  val onProducts = BillingActionLambda(progressBar, recyclerView, tvError, billingActivity, 0)
  BillingManager.runIfVip { queryInAppSubsCoroutine { onProducts(it) } }
}
