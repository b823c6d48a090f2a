package app.main.actions

import app.billing.BillingManager

/**
 * Runs the purchase query through BillingManager.execute.
 */
internal suspend fun queryPurchasesContinuation(
) {
    BillingManager.execute(BillingManager::performQueryPurchases)
}
