/*
 * Waits 1600 ms, shows the rewarded ad for RewardedAdConfig.key, suspends until it closes, then
 * runs onComplete.
 */
package app.ads

import app.gallery.DeferredAction
import com.library.ad.remoteconfig.RemoteAd
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun showRewardedAd(onComplete: DeferredAction): Unit {
    // Wait 1600 ms, then show the ad and suspend until it is closed
    delay(1600)

    suspendCancellableCoroutine<Unit> { continuation ->
        continuation.invokeOnCancellation { onComplete.invoke() }
        ContinuationAdListener(continuation).also { listener ->
            RemoteAd.showConfig(
                RewardedAdConfig.key,
                null,
                listener = listener
            )
        }
    }
    onComplete.invoke()
}
