package com.mimevan.editor.gif

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.ads.AdConstants
import app.common.BaseApplication
import com.library.ad.AdUtil
import com.library.ad.remoteconfig.AppOpenAd
import com.library.ad.remoteconfig.initRemoteConfig

/**
 * The application object named in the manifest: it starts remote config, the ad SDKs and the
 * app-open ad.
 */
class MyApp : BaseApplication() {
    override fun onCreate() {
        // super first, so the base application is set up before remote config and ads start.
        super.onCreate()
        initRemoteConfig()
        AdUtil.initAds(this)
        // Runs once per process, before any activity is created, so the app-open ad is in place
        // for the first start.
        AppOpenAd.config(ColorDrawable(Color.WHITE), AdConstants.APP_OPEN_CONFIG)
    }
}
