package app.ads

import com.library.ad.core.BaseAdView
import config.DefaultConfig
import remoteconfig.RemoteConfig

/**
 * 选择器页面的 banner 广告位：配置和外框；开屏广告的配置
 */
object AdConstants {
    /**
     * An empty remote value falls back to the bundled default for the same key.
     */
    val PICKER_BANNER: String
        get() = RemoteConfig.getInstance().getString("fun_ads_picker")
            .ifEmpty { DefaultConfig.defaults["fun_ads_picker"].toString() }

    /**
     * One frame config shared by every picker banner.
     */
    val PICKER_PARAMS = BaseAdView.FrameConfig()

    /** The app-open ad's config (see AppOpenAd.config). */
    val APP_OPEN_CONFIG: String
        get() = RemoteConfig.getInstance().getString("fun_ads_open")
            .ifEmpty { DefaultConfig.defaults["fun_ads_open"].toString() }
}
