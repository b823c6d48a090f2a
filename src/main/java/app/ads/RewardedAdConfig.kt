package app.ads

import config.DefaultConfig
import remoteconfig.RemoteConfig

/**
 * 激励广告位配置
 */
object RewardedAdConfig {
    /**
     * An empty remote value falls back to the bundled default; read on every access.
     */
    val key: String
        get() = RemoteConfig.getInstance().getString("fun_ads_rewarded")
            .ifEmpty { DefaultConfig.defaults["fun_ads_rewarded"].toString() }
}
