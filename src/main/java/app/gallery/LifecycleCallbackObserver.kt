/*
 * Forwards lifecycle events by type. With 0, target runs as a no-argument function on destroy;
 * with 1, target is cancelled as a Job on destroy. Any other value sets an ActivityPageManager's
 * isStarted on start and clears it on stop. A mismatched target fails its cast only when an event
 * is handled.
 */
package app.gallery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.pages.ActivityPageManager
import kotlinx.coroutines.Job

class LifecycleCallbackObserver(
        @JvmField val target: Any,
        @JvmField val type: Int
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (type) {
            0 -> if (event == Lifecycle.Event.ON_DESTROY) (target as Function0<*>).invoke()
            1 -> if (event == Lifecycle.Event.ON_DESTROY) (target as Job).cancel(null)
            else -> {
                val manager = target as ActivityPageManager
                if (event == Lifecycle.Event.ON_START) manager.isStarted = true
                else if (event == Lifecycle.Event.ON_STOP) manager.isStarted = false
            }
        }
    }
}
