package app.billing

import app.gallery.SharedPrefDelegate
import com.library.ad.IndexedSupplier

/**
 * Billing 引导的记录：已引导次数和上次引导的时间
 */
object GuideSettings {
    /** 远程配置无效时使用的默认配置：最多 2 次，间隔 1 天 */
    val defaultConfig: Lazy<BillingConfig> = lazy { IndexedSupplier(5)() as BillingConfig }

    /**
     * Stored in shared preferences, so the count survives restarts.
     */
    var guideTimes: Int by SharedPrefDelegate(0)

    /**
     * Epoch ms, 0 until the first guide is recorded.
     */
    var lastGuideTime: Long by SharedPrefDelegate(0L)

    /** 本次启动时的引导次数；本次启动引导过后 guideTimes 会比它大 */
    val guideTimesAtLaunch: Int = guideTimes
}
