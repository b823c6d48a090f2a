/*
 * Places a loaded MaxAdView into a container and ties its auto-refresh to the host's pause and
 * resume, destroying the view on teardown.
 */
package com.library.ad.applovin

import android.view.ViewGroup
import com.applovin.mediation.ads.MaxAdView
import com.library.ad.core.BaseAdView

class AppLovinBannerView : BaseAdView<MaxAdView>() {
    override fun onBind(
        parentView: ViewGroup?,
        adData: MaxAdView
    ): Boolean {
        parentView?.let {
            // A view can have only one parent, so the ad is detached from any earlier container
            // before addView.
            adData.parent.let { v ->
                if (v is ViewGroup) {
                    v.removeView(adData)
                }
            }
            adData.startAutoRefresh()
            it.addView(adData)
            return true
        }
        // Without a container nothing is attached and the bind counts as failed.
        return false
    }

    override fun onPause(adData: MaxAdView?) {
        adData?.stopAutoRefresh()
    }

    override fun onResume(adData: MaxAdView?) {
        adData?.startAutoRefresh()
    }

    override fun onDestroyed(adData: MaxAdView?) {
        adData?.destroy()
        super.onDestroyed(adData)
    }
}
