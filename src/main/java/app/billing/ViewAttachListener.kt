package app.billing

import android.view.View
import android.view.View.OnAttachStateChangeListener
import app.gallery.DelayedProgressController
import app.gallery.MainThreadHandler
import app.gallery.logDebug
import popup.ObserverHolder

/**
 * The type decides what target must be: 0 PendingViewCallback, 1 DelayedProgressController,
 * otherwise ObserverHolder. Any other class throws ClassCastException on detach.
 */
class ViewAttachListener(val target: Any?, val type: Int) : OnAttachStateChangeListener {

    /**
     * Cleanup happens only on detach; attaching does nothing.
     */
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (type) {
            0 -> {
                // Dropping the callback from the shared BillingManager.pendingCallbacks collection
                // releases it once its view detaches.
                BillingManager.pendingCallbacks.remove(target as PendingViewCallback)
            }

            1 -> {
                logDebug("DelayedShow", "onViewDetachedFromWindow")
                val controller = target as DelayedProgressController
                // Both posted runnables are removed, so neither the show nor the hide step of the
                // controller runs after the view detaches.
                MainThreadHandler.removeCallbacks(controller.showRunnable)
                MainThreadHandler.removeCallbacks(controller.hideRunnable)
                logDebug("DelayedShow", "removeCallbacks")
            }

            2 -> {
                val h = target as ObserverHolder
                if (h.observer != null) {
                    // Calling methods on a ViewTreeObserver that is no longer alive throws, so a
                    // dead stored observer is swapped for the view's current one before removing
                    // the layout listener.
                    if (!h.observer!!.isAlive) h.observer = v.viewTreeObserver
                    h.observer!!.removeGlobalOnLayoutListener(h.listener)
                }
                // The listener unregisters itself, so for ObserverHolder targets this cleanup runs
                // once per registration.
                v.removeOnAttachStateChangeListener(this)
            }

            else -> {
                val h = target as ObserverHolder
                if (h.observer != null) {
                    if (!h.observer!!.isAlive) h.observer = v.viewTreeObserver
                    h.observer!!.removeGlobalOnLayoutListener(h.listener)
                }
                v.removeOnAttachStateChangeListener(this)
            }
        }
    }
}
