package popup

import android.view.ViewTreeObserver

/**
 * A global-layout listener with the observer it was added to, so it can be removed when its view
 * detaches.
 */
class ObserverHolder(
    var observer: ViewTreeObserver?,
    val listener: ViewTreeObserver.OnGlobalLayoutListener,
)
