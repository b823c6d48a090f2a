package com.mimevan.editor.gif

import app.common.BaseApplication
import com.library.ad.AdUtil
import com.library.ad.remoteconfig.initRemoteConfig

/**
 * The application object named in the manifest: it starts remote config and the ad SDKs.
 */
class MyApp : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        initRemoteConfig()
        AdUtil.initAds(this)
    }
}
