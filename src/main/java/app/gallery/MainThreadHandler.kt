/*
 * Holds lazily built helpers and sends postDelayed and removeCallbacks to the lazily created
 * handler.
 */
package app.gallery

import android.os.Handler
import android.os.Looper
import com.library.ad.IndexedSupplier

object MainThreadHandler {
    /**
     * Mode NONE adds no locking, so first reads from several threads at once may each run the
     * initializer.
     */
    val handler = lazy(LazyThreadSafetyMode.NONE, IndexedSupplier(8))
    private val backgroundHandler = lazy(LazyThreadSafetyMode.NONE, IndexedSupplier(9))
    val threadCounter = lazy(LazyThreadSafetyMode.NONE, IndexedSupplier(10))
    /**
     * Computed once, when the object is first initialised, so it reflects that first thread and
     * not later callers.
     */
    private val isMainThread = Looper.getMainLooper() == Looper.myLooper()

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        (handler.value as Handler).postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(runnable: Runnable) {
        (handler.value as Handler).removeCallbacks(runnable)
    }
}
