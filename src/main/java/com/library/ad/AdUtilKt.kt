/*
 * Top-level shortcuts: the current AdHost activity, and an adaptive banner size derived from a
 * FrameConfig.
 */
package com.library.ad

import com.google.android.gms.ads.AdSize
import com.library.ad.core.BaseAdView

import app.common.BaseActivity

@Suppress("unused")
val mainHost: BaseActivity?
    get() = AdHost.host

val BaseAdView.FrameConfig.amAdaptiveAdSize: AdSize
    get() = AdUtil.amAdaptiveBannerAdSize(this)
