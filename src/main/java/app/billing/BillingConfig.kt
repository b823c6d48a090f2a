package app.billing

/**
 * Billing 引导配置（远程配置 fun_billing_guide）
 */
data class BillingConfig(
    val guideMaxTimes: Int,
    val guideIntervalDays: Int,
    val animateIcon: Boolean,
    val userGuide: Boolean,
)
