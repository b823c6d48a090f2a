/*
 * Defines the measurement API as methods returning futures, plus a factory that builds an
 * implementation only when the ad services extension version is at least 5. create reads and logs
 * that version and returns null below 5, so callers must handle a missing manager. Otherwise it
 * wraps a MeasurementManagerWrapper for the context in MeasurementManagerImpl.
 */
package measurement2

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions
import android.util.Log
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import measurement.MeasurementManagerWrapper

abstract class MeasurementManagerBase {

    companion object {
        fun create(context: Context): MeasurementManagerImpl? {
            // Extension versions are only available from API 30 on
            val sdkVersion = if (Build.VERSION.SDK_INT >= 30) {
                SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES)
            } else {
                0
            }
            Log.d("MeasurementManager", "AdServicesInfo.version=$sdkVersion")
            // Below API 30 the version is taken as 0, so those devices always get null.
            return if (sdkVersion < 5) {
                null
            } else {
                MeasurementManagerWrapper(context)
            }?.let {
                MeasurementManagerImpl(it)
            }
        }
    }

    abstract fun getStatus(): ListenableFuture<Int>

    abstract fun registerSource(attributionSource: Uri, event: InputEvent?): ListenableFuture<Unit>

    abstract fun registerTrigger(trigger: Uri): ListenableFuture<Unit>
}
