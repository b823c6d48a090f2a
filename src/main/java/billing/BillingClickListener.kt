package billing

import android.content.Intent
import android.view.View
import com.library.billing.BillingActivity
import com.library.billing.BillingDetailsActivity

/**
 * Clicks on the billing screen: 0 closes it, 1 opens the billing details.
 */
class BillingClickListener(private val activity: BillingActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every kind other than 0 opens the details screen, with the billing screen left below it.
        when (kind) {
            0 -> activity.finish()
            else -> activity.startActivity(Intent(activity, BillingDetailsActivity::class.java))
        }
    }
}
