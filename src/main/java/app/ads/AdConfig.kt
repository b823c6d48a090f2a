package app.ads

/**
 * 页面 banner 广告位：打开页面时预加载，页面（选择器）再从缓存展示，与 AdConstants.PICKER_BANNER 同一配置
 */
object AdConfig {
    /**
     * Read on every access, so it follows remote config changes.
     */
    val configKey: String
        get() = AdConstants.PICKER_BANNER
}
