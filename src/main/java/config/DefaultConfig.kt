/*
 * Holds the fallback value of each remote config key as a JSON string, covering the ad click
 * limits, the billing guide and the ad slots.
 */
package config

import com.library.ad.admob.AdmobTestIds

/**
 * 远程配置的本地默认值：远程值为空时读取这里同名键的值
 */
object DefaultConfig {
    /**
     * The values stay JSON text and are not parsed here. The AdmobTestIds constants are put into
     * them once, when this object is first used. An empty array leaves the rewarded slot list
     * empty.
     */
    val defaults: Map<String, Any> = mapOf(
        // 广告每日点击上限及上报节点
        "fun_ads_controller" to """{"day_clicks_report":"5,8,10","day_max_clicks":10,"black_list":""}""",
        // Billing 引导页：最多引导次数、间隔天数
        "fun_billing_guide" to """{"animateIcon":true,"userGuide":true,"guideMaxTimes":2,"guideIntervalDays":1}""",
        // 广告位配置，格式见 RemoteAd；默认只用 AdMob 的测试广告单元
        "fun_ads_interstitial" to """[{"source":"am","type":"interstitial","unitId":"${AdmobTestIds.INTERSTITIAL}","priority":1}]""",
        "fun_ads_picker" to """[{"source":"am","type":"banner","unitId":"${AdmobTestIds.BANNER}","priority":1}]""",
        "fun_ads_rewarded" to "[]",
        // 开屏广告，格式见 AppOpenAd.config
        "fun_ads_open" to """{"enable":true,"type":"am","unitId":"${AdmobTestIds.APP_OPEN_AD}"}""",
    )
}
