/*
 * Gathers bitmap and frame-size helpers, default settings, and one class that satisfies several
 * log, listener, settings and stack-trace interfaces. Several of those interface methods do
 * nothing or return fixed values. onResultReceived maps profile-install result codes to names and
 * logs errors together with their diagnostic. getTrimmedStackTrace caps stack traces at 1024
 * entries. buildFromJson ignores its JSON and returns the same defaults as buildConfig.
 */
package profile

import android.graphics.Bitmap
import android.util.Log
import app.burst.GifFrame
import app.settings.LimitSettings
import diagnostics.InstallResultListener
import flags.FeatureFlags
import java.io.Serializable
import kotlin.math.max
import kotlin.reflect.KClass
import logfile.LogFileCloser
import logs.LogWriter
import org.json.JSONObject
import settings.SessionLimits
import settings.SettingsData
import settings.SettingsParser
import timing.TimeProvider
import trimming.StackTrimmer

class ProfileInstallerHelper(val code:Int) :
    LogWriter, LogFileCloser, InstallResultListener, SettingsParser, StackTrimmer {


    companion object{

        /**
         * Returns the input itself when neither rotation nor scaling is needed. Otherwise the
         * matrix is reset first, because it is the shared GifFrame.identityMatrix. Rotation is
         * applied before scaling, both about the bitmap centre, and createBitmap then applies the
         * matrix to the whole source with filtering.
         */
        fun transformBitmap(bitmap: Bitmap, scale: Float, rotation: Int): Bitmap {
            return if(rotation == 0 && scale == 1f) bitmap else {
                val width = bitmap.width
                val height = bitmap.height
                val matrix = GifFrame.identityMatrix
                matrix.reset()
                if(rotation != 0)
                    matrix.postRotate(rotation.toFloat(), width/2f, height/2f)

                if(scale != 1f)
                    matrix.postScale(scale, scale, width/2f, height/2f)

                Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    width,
                    height,
                    matrix,
                    true
                )
            }
        }

        /**
         * Shrinks the longer side to LimitSettings.maxFrameSize and never enlarges. For example,
         * with a maximum of 500, a 1000x400 frame gives 0.5 and a 300x200 frame gives 1.
         */
        fun calculateScale(width:Int, height:Int):Float{
            val maxFrameSize = LimitSettings.maxFrameSize
            val maxDimen = max(width, height)
            return if (maxDimen <= maxFrameSize) 1f else maxFrameSize*1f / maxDimen
        }

        // Default settings, valid for one hour
        fun buildConfig(config: TimeProvider): SettingsData {
            // The expiry comes from System.currentTimeMillis plus 3,600,000 ms; the TimeProvider
            // argument is not read.
            return SettingsData(
                System.currentTimeMillis() + 60*60*1000,
                SessionLimits(8),
                FeatureFlags(
                    true,
                    false,
                    false,
                ),
                10.0,
                1.2,
                60
            )

        }
    }

    private fun noOp(o:Any?){

    }

    override fun closeLogFile() {
    }

    override fun onResultReceived(resultCode: Int, diagnostic: Serializable?) {
        // Codes not listed here, such as 9, map to an empty message.
        val resultString:String = when(resultCode){
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Only codes 6 to 8 (profile not found, IO and parse exceptions) are logged as errors;
        // every other code, including unknown ones, goes to the debug log.
        val isError = when(resultCode){
            6,
            7,
            8 -> true
            else -> false
        }

        if(isError){
            // For error codes the diagnostic must be a Throwable or null, because it is cast
            // before logging.
            Log.e("ProfileInstaller", resultString, diagnostic as Throwable?)
        }else Log.d("ProfileInstaller", resultString)
    }

    override fun getLogAsString(): String? =null

    override fun writeToLog(frameNumber: Long, message: String?) {}

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }


    // Keeps the first and the last 512 frames of long stack traces
    override fun getTrimmedStackTrace(t: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Arrays of up to 1024 entries are returned as the same instance. For example, 3000
        // entries yield indexes 0 to 511 followed by 2488 to 2999.
        val ty = t.size
        if(ty <= 1024){
            return t
        }else{
            val newTy = arrayOfNulls<StackTraceElement>(1024)

            System.arraycopy(t, 0, newTy, 0, 512)
            System.arraycopy(t, ty - 512, newTy, 512, 512)
            return newTy
        }
    }

    override fun buildFromJson(ty: TimeProvider, obj: JSONObject?): SettingsData {
        return buildConfig(ty)
    }

    fun validateArgs(kClass: KClass<*>, typeArgumentsSerializers: List<*>) {

    }
}
