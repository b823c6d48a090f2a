package com.library.ad.admob

import android.app.Activity
import android.content.ContextWrapper
import android.view.ViewGroup
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.library.ad.core.BaseAdView
import com.library.ad.mainHost

class AdmobInterstitialView : BaseAdView<InterstitialAd>() {

    /**
     * Shows over the container's activity, or the main host when there is no container.
     */
    override fun onBind(parentView: ViewGroup?, adData: InterstitialAd): Boolean {
        var context = parentView?.context
        // Unwraps ContextWrapper layers until an Activity, since a view's context may be a
        // wrapper.
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        // Not shown, and false, when neither an activity nor the main host is available.
        val activity = context as? Activity ?: mainHost ?: return false
        adData.show(activity)
        return true
    }
}
