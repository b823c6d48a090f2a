package app.ads

import app.gallery.DeferredAction
import com.library.ad.remoteconfig.RemoteAd
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun showAd(onComplete: DeferredAction): Unit {
    // Wait 1600 ms, then show the ad and suspend until it is closed
    delay(1600)

    // With no cancellation handler, cancelling while the ad is open skips onComplete entirely.
    suspendCancellableCoroutine<Unit> { continuation ->
        ContinuationAdListener(continuation).also { listener ->
            RemoteAd.showConfig(
                DefaultAdConfig.key,
                null,
                listener = listener
            )
        }
    }

    onComplete.invoke()
}
