package app.main.actions

import app.billing.BillingManager

/**
 * Runs the purchase query through BillingManager.runIfVip (connecting first when needed).
 */
internal suspend fun queryPurchasesContinuation(
) {
    BillingManager.runIfVip(BillingManager::queryPurchases)
}
