/*
 * A hidden button whose first window focus, for a non-VIP user, starts showFreeTrial once in the
 * hosting activity's lifecycleScope; a VIP has it hidden again on each focus gain.
 */
package com.library.billing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.billing.BillingManager
import androidx.lifecycle.lifecycleScope
import app.billing.showFreeTrial
import kotlinx.coroutines.launch
import app.gallery.findFragmentActivity

class BillingFreeTrialButton : AppCompatTextView {

    private var trialRequested = false //是否已经一次请求试用流程

    constructor(c: Context, attr: AttributeSet?) : super(c, attr) {
        visibility = View.GONE
    }

    /**
     * 当窗口获得焦点时，若还不是VIP且尚未请求过，则在协程中启动免费试用流程
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            if (BillingManager.isVip) {
                visibility = View.GONE
                return
            }
            // Anything that has made the button visible, or an earlier request, stops a second
            // start.
            if (visibility != View.GONE || trialRequested) {
                return
            }
            // The flag is set before the launch, and even when no activity is found, so later
            // focus gains never retry.
            trialRequested = true

            val activity = findFragmentActivity()
            if (null != activity) {
                activity.lifecycleScope.launch { showFreeTrial(this@BillingFreeTrialButton, activity) }
            }
        }
    }
}
