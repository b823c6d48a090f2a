/*
 * Wraps two actions in one Function1 picked by type: 0 starts BillingManager.queryPurchases as a
 * coroutine using the argument as its continuation; any other type completes the receiver job
 * exceptionally with it.
 */
package app.billing

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableJob

class BillingFunctionReference(val type: Int, val receiver: Any?) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> (receiver as BillingManager)::queryPurchases.startCoroutineUninterceptedOrReturn(p1 as Continuation<Boolean>)

            else -> {
                (receiver as CompletableJob).completeExceptionally(p1 as Throwable)
                Unit
            }

        }
    }

}
