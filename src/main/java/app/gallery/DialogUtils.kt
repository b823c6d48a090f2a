/*
 * Gathers UI helpers: resolving a view's activity, dp and sp conversion against the app's display
 * metrics, toasts and debug-only logging, status bar and window callback changes, opening a store
 * listing, and coroutine helpers for delayed progress dialogs, IO work and URI deletion.
 * Conversions, toasts, package checks and network checks use the shared appContext rather than a
 * passed context. openUriStream and isNetworkConnected rethrow only in debuggable builds, while
 * the store helpers swallow their errors.
 */
@file:JvmName("DialogUtils")

package app.gallery

import android.app.Activity
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.net.toFile
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import app.common.appContext
import app.common.contentResolver
import app.common.isDebuggable
import app.resources.ResourceHelper as ResStrings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.mimevan.editor.gif.R
import java.io.FileNotFoundException
import java.io.InputStream
import kotlin.coroutines.resume

private val rect = Rect()

/**
 * Follows baseContext through ContextWrapper layers until an Activity appears, so a view inflated
 * with a themed wrapper still resolves to its activity. A chain that ends in a non-wrapper base,
 * as with the application context, yields null.
 */
fun findActivity(view: View): Activity? {
    var currentContext = view.context
    while (currentContext is ContextWrapper) {
        if (currentContext is Activity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    return null
}

/**
 * API 28 and later report a long version code, which toInt cuts to its low 32 bits; older releases
 * use the int field.
 */
fun getVersionCode(): Int {
    val packageInfo =
        appContext.packageManager.getPackageInfo(appContext.packageName, PackageManager.GET_CONFIGURATIONS)
    return if (Build.VERSION.SDK_INT > 27) {
        packageInfo.longVersionCode.toInt()
    } else {
        packageInfo.versionCode
    }
}

fun showToast(duration: Int, message: String) {
    // Toast needs a Looper on the calling thread. On any other thread the toast is dropped, and
    // the drop is logged only in debuggable builds.
    if (Looper.myLooper() != null) {
        Toast.makeText(appContext, message, duration).show()
    } else {
        logError("Error", "调用toast($message)的线程没有Looper，已忽略该Toast")
    }
}

fun showResourceToast() {
    showToast(Toast.LENGTH_SHORT, ResStrings.getString(R.string.error_failure))
}

/**
 * The compound drawable setter draws each drawable within its current bounds, so a drawable that
 * was never given bounds gets its intrinsic size; bounds set earlier are kept.
 */
fun Drawable.ensureDrawableBounds() {
    if (bounds.isEmpty) {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
}

/**
 * The bottom drawable is always replaced with null.
 */
fun setCompoundDrawables(view: TextView, start: Drawable?, top: Drawable?, end: Drawable?) {
    start?.ensureDrawableBounds()
    top?.ensureDrawableBounds()
    end?.ensureDrawableBounds()
    view.setCompoundDrawablesRelative(start, top, end, null)
}

/**
 * Runs block through DelayedShowContinuation in lifecycleScope, so the work is cancelled when the
 * activity is destroyed. block receives a controller wrapping a DelayedProgressDialog for message
 * and delayMillis.
 */
fun FragmentActivity.launchDelayed(
        delayMillis: Long,
        message: String,
        block: suspend CoroutineScope.(DelayedProgressController) -> Unit
) {
    val controller = DelayedProgressController(DelayedProgressDialog(this, message), delayMillis)
    lifecycleScope.launch { DelayedShowContinuation(controller, block).invoke(this) }
}

fun dipToPx(dp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, appContext.resources.displayMetrics)
}

/**
 * Adds half a pixel away from zero before Math.round. At density 1.5, 1 dp is 1.5 px, which shifts
 * to 2.0 and gives 2; at density 0.75 it is 0.75 px, which shifts to 1.25 and gives 1.
 */
fun dipToPixels(dp: Int): Int {
    var px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), appContext.resources.displayMetrics)
    // Shift away from zero by half a pixel before converting
    if (px > 0f) {
        px += 0.5f
    } else if (px < 0f) {
        px -= 0.5f
    }
    return Math.round(px)
}

const val ZERO = 0

fun getScreenWidth(): Int {
    return appContext.resources.displayMetrics.widthPixels
}

/**
 * %3D and %26 encode = and &, so both utm values travel inside the single referrer parameter that
 * openAppStore appends.
 */
fun openAppStoreWithUtm(context: Context, packageName: String, campaign: String?, label: String) {
    openAppStore(context, packageName, "utm_source%3D$label%26utm_campaign%3D$campaign")
}

fun isActivityAlive(activity: Activity): Boolean {
    return !activity.isFinishing && !activity.isDestroyed
}

fun View.findFragmentActivity(): FragmentActivity? {
    return findActivity(this) as? FragmentActivity
}

/**
 * getIdentifier returns 0 when the platform lacks status_bar_height, and the toolbar then gets no
 * top padding. Left, right and bottom padding are always reset to 0.
 */
fun applyStatusBarPadding(toolbar: Toolbar) = with(toolbar) {
    val res = appContext.resources
    val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = if (resourceId == 0) 0 else res.getDimensionPixelSize(resourceId)
    setPadding(0, statusBarHeight, 0, 0)
}

fun setTransparentStatusBar(activity: AppCompatActivity) {
    val window = activity.window ?: return
    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    // statusBarColor takes effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set. Color 0
    // makes the bar transparent over the full-screen layout.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = 0
}

fun createRoundedBackground(color: Int): GradientDrawable {
    return GradientDrawable().apply {
        setColor(color)
        cornerRadius = dipToPx(4.0f)
    }
}

/**
 * Wraps the window callback in a NoInputWindowCallback when enable is true and restores the
 * original when false. A non-null decor view tag marks the wrapper as installed, so repeated
 * enables never nest one wrapper inside another.
 */
fun setWindowCallbackWrapper(enable: Boolean, activity: Activity) = with(activity) {
    val decorView = window?.decorView
    // The replaced callback is kept in the decor view's tag so it can be restored later
    val originalCallback = decorView?.getTag(R.id.tag_window_callback) as? Window.Callback
    if (enable) {
        if (originalCallback == null) {
            val originalCallback = window?.callback
            if (originalCallback != null) {
                window?.callback = NoInputWindowCallback(originalCallback)
                decorView?.setTag(R.id.tag_window_callback, originalCallback)
            }
        }
    } else {
        if (originalCallback != null) {
            window?.callback = originalCallback
            decorView?.setTag(R.id.tag_window_callback, null)
        }
    }
}

/**
 * Appends referrer only when it is non-empty. Without the Play Store app, an https details URL
 * goes to any browser; with it, the market URI is pinned to the Play Store's own activity. Errors
 * such as having no matching activity are swallowed.
 */
fun openAppStore(context: Context, packageName: String, referrer: String?): Unit = with(context) {
    if (!isPackageInstalled("com.android.vending")) {
        // 跳转到应用市场网页版
        var marketUrl = "https://play.google.com/store/apps/details?id=$packageName"
        if (!referrer.isNullOrEmpty()) marketUrl += "&referrer=$referrer"
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                setData(Uri.parse(marketUrl))
                // Callers such as FamilyAd pass the application context, which needs a new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        } catch (_: Exception) {
        }
    } else {
        // 跳转到Google Play应用
        try {
            var marketUrl = "market://details?id=$packageName"
            if (!referrer.isNullOrEmpty()) marketUrl += "&referrer=$referrer"
            val marketUri = Uri.parse(marketUrl)
            val intent = Intent(Intent.ACTION_VIEW, marketUri)
            val pm = packageManager
            // Picks the first Play Store entry among the activities that handle the market URI,
            // bypassing other stores that also claim it. If none matches, nothing is launched.
            val launchAppList = pm.queryIntentActivities(intent, 0)
            for (pi in launchAppList.indices) {
                if (launchAppList[pi].activityInfo.packageName.equals("com.android.vending")) {
                    intent.component = ComponentName(
                            launchAppList[pi].activityInfo.packageName,
                            launchAppList[pi].activityInfo.name
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    break
                }
            }
        } catch (_: Exception) {
            isDebuggable
        }
    }
}

/**
 * 判断是否安装指定App
 *
 * @return 判断结果
 */
fun isPackageInstalled(packageName: String): Boolean {
    // getApplicationInfo throws for an unknown package, which leaves the value null and the result
    // false.
    var applicationInfo: ApplicationInfo? = null
    try {
        applicationInfo =
                appContext.packageManager.getApplicationInfo(packageName, 0)
    } catch (e: Exception) {
        isDebuggable
    }
    return applicationInfo != null
}

suspend fun <T> withIoContext(block: suspend CoroutineScope.() -> T): T {
    return withContext(Dispatchers.IO, block)
}

/**
 * contentToString joins the arguments, so logDebug("Tag", "size", 3) logs "[size, 3]". Only
 * debuggable builds log anything.
 */
fun logDebug(tag: String, vararg stuff: Any?) {
    if (!isDebuggable) return
    Log.d(tag, stuff.contentToString())
}

fun logError(tag: String, vararg stuff: Any?) {
    if (!isDebuggable) return
    Log.e(tag, stuff.contentToString())
}

/**
 * Non-debuggable builds get null on failure instead of an exception, and the resolver may also
 * return null by itself.
 */
@Throws(FileNotFoundException::class)
fun Uri.openUriStream(): InputStream? {
    return try {
        contentResolver.openInputStream(this)
    } catch (e: Exception) {
        if (isDebuggable) {
            throw e
        }
        null
    }
}

fun Uri.isFileUri(): Boolean {
    return scheme == ContentResolver.SCHEME_FILE
}

/**
 * Convert SP to PX
 */
fun spToPx(sp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, appContext.resources.displayMetrics)
}

/**
 * Any missing answer counts as connected: no ConnectivityManager, no active network info, or an
 * exception in a non-debuggable build all make it return true.
 */
fun isNetworkConnected(): Boolean {
    val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val connected = try {
        manager?.activeNetworkInfo?.isConnected
    } catch (e: Exception) {
        if (isDebuggable) {
            throw e
        } else {
            null
        }
    }
    return connected ?: true
}

/**
 * Suspends until the deletion settles, then passes the result to callback. file URIs use
 * File.delete; other URIs use ContentResolver.delete, where a count of zero still counts as
 * success. The catch block does not resume the continuation itself. It hands the exception to a
 * RecoverableDeleteHandler, which holds context, the continuation and the content-deletion block.
 */
suspend fun deleteUriSuspend(uri: Uri, context: FragmentActivity, callback: suspend (Boolean) -> Unit) {
    callback(
            suspendCancellableCoroutine { continuation ->
                val fileBlock = { -> uri.toFile().delete() }
                val contentBlock = { -> contentResolver.delete(uri, null, null) }
                val onFailure = RecoverableDeleteHandler(context, continuation, contentBlock)
                try {
                    if (uri.isFileUri()) {
                        continuation.resume(fileBlock())
                    } else continuation.resume(contentBlock() >= 0)
                } catch (e: Exception) {
                    onFailure(e)
                }
            }
    )
}
