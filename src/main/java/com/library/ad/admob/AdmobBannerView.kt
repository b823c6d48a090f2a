package com.library.ad.admob

import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import com.library.ad.core.BaseAdView

/**
 * Places the banner in a container and passes the host's pause, resume and destroy on to it.
 */
class AdmobBannerView : BaseAdView<AdView>() {
    override fun onBind(parentView: ViewGroup?, adData: AdView): Boolean {
        // Without a container the bind fails and nothing is shown.
        parentView ?: return false
        // A view can have only one parent, so it leaves an earlier container first.
        (adData.parent as? ViewGroup)?.removeView(adData)
        parentView.addView(adData)
        return true
    }

    override fun onPause(adData: AdView?) {
        adData?.pause()
    }

    override fun onResume(adData: AdView?) {
        adData?.resume()
    }

    override fun onDestroyed(adData: AdView?) {
        adData?.destroy()
        // super runs after destroy, so the frame is removed and the data dropped last.
        super.onDestroyed(adData)
    }
}
