package app.ads

import config.DefaultConfig
import remoteconfig.RemoteConfig

/**
 * 插屏广告位：打开页面时预加载，之后从缓存展示
 */
object AdConfig {
    val configKey: String
        get() = RemoteConfig.getInstance().getString("fun_ads_interstitial")
            .ifEmpty { DefaultConfig.defaults["fun_ads_interstitial"].toString() }
}
