package app.ads

import config.DefaultConfig
import remoteconfig.RemoteConfig

/**
 * 页面 banner 广告位：打开页面时预加载，页面（如选择器）再从缓存展示
 */
object AdConfig {
    val configKey: String
        get() = RemoteConfig.getInstance().getString("fun_ads_picker")
            .ifEmpty { DefaultConfig.defaults["fun_ads_picker"].toString() }
}
