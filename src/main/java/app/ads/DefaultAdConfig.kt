package app.ads

import config.DefaultConfig
import remoteconfig.RemoteConfig

/**
 * 插屏广告位：showAd 从缓存展示后再继续
 */
object DefaultAdConfig {
    /**
     * An empty remote value falls back to the bundled default; read on every access.
     */
    val key: String
        get() = RemoteConfig.getInstance().getString("fun_ads_interstitial")
            .ifEmpty { DefaultConfig.defaults["fun_ads_interstitial"].toString() }
}
