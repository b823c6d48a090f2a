/*
 * Loads and shows AppLovin app-open ads as the app comes back to the foreground. Each activity
 * start records that activity and calls fetchAd, which loads a MaxAppOpenAd unless one is cached,
 * a load is running, or intervalTime has not passed since the last display. A loaded ad goes into
 * AdCache with an expiry cacheTime ahead. The process ON_START observer calls showAdIfAvailable,
 * which on a non-excluded FragmentActivity covers the window with loadingDrawable, waits 500 ms
 * and shows the cached ad if it is ready. The listener keeps the state flags and the persisted
 * display time current, and removes the overlay when the ad closes or fails to show.
 */
package com.library.ad.applovin

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdRequest
import com.library.ad.AdUtil
import com.library.ad.core.AdCache
import com.library.ad.core.AdLoader
import com.library.ad.core.AdResource
import com.library.ad.remoteconfig.AppOpenAd
import appopen.BaseAppOpenAd
import app.common.appContext
import app.gallery.logDebug
import app.gallery.setWindowCallbackWrapper
import base.ExcludableActivity
import app.gallery.SharedPrefDelegate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppLovinOpenAd(
    private val loadingDrawable: Drawable,
    private val unitId: String,
    private val intervalTime: Long,
    private val cacheTime: Long,
    private val excludeClasses: Array<out Class<*>>
) : BaseAppOpenAd() {

    /**
     * Persisted time of the last display, read by isTimeValid; the default of 0 lets the first
     * check pass.
     */
    private var appLovinOpenAdShownTime: Long by SharedPrefDelegate(0L)

    /**
     * Created in fetchAd; retries in performLoadAd reload this same instance.
     */
    private var appOpenAd: MaxAppOpenAd? = null

    // State variables
    private var isAdLoading = false

    /**
     * True while the show coroutine runs, so a second ON_START cannot start another show in
     * parallel.
     */
    private var isAdShowing = false

    /**
     * Counts consecutive load failures; reset on success or once the retry limit is reached.
     */
    private var retryTimes = 0

    /**
     * Set on each activity start and cleared when any activity is destroyed.
     */
    private var currentActivity: Activity? = null
    /**
     * True between onAdDisplayed and onAdHidden.
     */
    private var isAdShown = false // 标志位，初始为 false

    // Listener for AppLovin's open ad callbacks
    private val adListener = object : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            isAdLoading = false
            retryTimes = 0
            appOpenAd?.let {
                logDebug(
                    "MyAdLoader",
                    "AppLovinOpenAd 开屏广告加载成功"
                )
                // The entry expires at load time plus cacheTime; isAdAvailable and the show path
                // look it up by unitId.
                AdCache.cache(AdResource(unitId, it, null, null, System.currentTimeMillis() + cacheTime, 1))
            }
        }

        override fun onAdLoadFailed(
            p0: String,
            error: MaxError
        ) {
            isAdLoading = false

            logDebug(
                "MyAdLoader",
                "AppLovinOpenAd Error[code:${error.code} message:${error.message}] retryTimes:$retryTimes"
            )

            // Retries run at retryTimes 0 through 4, so a fetch makes at most 6 load attempts;
            // after that the counter resets for the next fetchAd.
            if (retryTimes < 5) {
                ++retryTimes

                performLoadAd()
            } else {
                retryTimes = 0
            }
        }

        override fun onAdDisplayed(ad: MaxAd) {
            logDebug(
                "MyAdLoader",
                "AppLovinOpenAd 开屏广告成功展示"
            )
            isAdShown = true // 标志位置为 true
            // Blocks both fetching and showing for intervalTime after this moment.
            appLovinOpenAdShownTime = System.currentTimeMillis()
        }

        override fun onAdClicked(ad: MaxAd) {

        }

        override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
            // Nothing shows and onAdHidden never comes, so the loading overlay goes here.
            hideLoading()
            (currentActivity as? AppOpenAd.IForceStopLoadingUI)?.forceStopLoading()
        }

        override fun onAdHidden(ad: MaxAd) {
            logDebug(
                "MyAdLoader",
                "AppLovinOpenAd 开屏广告被关闭"
            )
            // Clearing the flag lets the next ON_START show again. hideLoading finds the decor
            // view through the drawable's callback, which setting it as foreground assigned.
            isAdShown = false // 重置标志位
            hideLoading()
            (currentActivity as? AppOpenAd.IForceStopLoadingUI)?.forceStopLoading()
        }
    }


    init {
        // The process-wide ON_START fires when the app moves to the foreground, not on every
        // switch between activities.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) {
                    showAdIfAvailable()
                }
            }
        })
    }

    // 开始加载新的广告
    private fun fetchAd() {
        if (AdUtil.forbiddenAd()) return

        // 已有广告缓存、正在加载广告或距上次展示时间过短时不加载
        if (isAdAvailable() || isAdLoading || !isTimeValid()) {
            logDebug(
                "MyAdLoader",
                "AppLovinOpenAd 正在加载广告或广告缓存有效或时间间隔过短 不加载开屏广告"
            )
            return
        }

        logDebug(
            "MyAdLoader",
            "AppLovinOpenAd 开始真正加载开屏广告 id:$unitId"
        )
        // Each fetch replaces the previous instance, and the listener is attached before the first
        // load.
        appOpenAd = MaxAppOpenAd(unitId, AppLovinSdk.getInstance(appContext)).apply {
            setListener(adListener)
        }
        performLoadAd()
    }

    // 获取广告请求数据
    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    // 隐藏加载界面
    private fun hideLoading() {
        (loadingDrawable.callback as? FrameLayout)?.let { decorView ->
            decorView.foreground = null
        }
    }

    // 是否有广告缓存
    private fun isAdAvailable(): Boolean {
        return AdCache.isAvail(unitId)
    }

    /**
     *  判断当前活动的 Activity 是否在排除列表中
     *
     *  当前活动的 Activity
     *  如果当前活动的 Activity 在排除列表中，则返回 true；否则返回 false
     */
    private fun isExcluded(currentActivity: Activity): Boolean {
        // Matches exact classes only, so a subclass of an excluded class is not excluded.
        return excludeClasses.any { it == currentActivity.javaClass }
    }

    /**
     * 检查广告最后显示的时间是否有效
     *
     * @return 如果广告最后显示的时间有效，则返回 true，否则返回 false
     */
    private fun isTimeValid(): Boolean {
        // Strictly greater: with intervalTime 30000 and the last display at T, the check is false
        // at T+20000 and at T+30000, and true from T+30001.
        return System.currentTimeMillis() - appLovinOpenAdShownTime > intervalTime
    }

    private fun performLoadAd() {
        appOpenAd?.loadAd()
        isAdLoading = true
    }

    // 如果广告可用，展示广告
    private fun showAdIfAvailable() {
        if (AdUtil.forbiddenAd()) return

        // 检查广告是否正在显示，如果是，则返回
        if (isAdShowing) {
            logDebug(
                "MyAdLoader",
                "AppLovinOpenAd 正在执行展示开屏广告的逻辑"
            )
            return
        }

        // 判断是否同时满足以下条件：
        // 1. 当前没有正在显示的广告 (isAdShown = false)
        // 2. 广告已准备好可展示 (isAdAvailable)
        // 3. 广告的时间是有效的 (即当前时间在预定义的可显示的时间范围内)
        if (isAdShown || !isAdAvailable() || !isTimeValid()) return

        // 获取当前可用的 Activity
        (currentActivity as? FragmentActivity)?.let { currentActivity ->
            currentActivity.lifecycleScope.launch {
                // Every exit path clears this flag again: both exclusion returns and the finally
                // block.
                isAdShowing = true
                // 检查当前活动是否为排除类
                if (isExcluded(currentActivity)) {
                    logDebug(
                        "MyAdLoader",
                        "AppLovinOpenAd 当前activity不存在或被排除"
                    )
                    isAdShowing = false
                    return@launch
                }
                // Lets an activity opt out at run time, beyond the fixed class list.
                if ((currentActivity as? ExcludableActivity)?.isExcluded == true) {
                    logDebug(
                        "MyAdLoader",
                        "AppLovinOpenAd 当前activity不存在或被排除"
                    )
                    isAdShowing = false
                    return@launch
                }
                // Covers the window with the loading drawable as its foreground until the ad
                // closes, fails to show, or turns out to be unavailable.
                showLoading(currentActivity)

                // Switched on here and always switched off in the finally block below.
                setWindowCallbackWrapper(true, currentActivity)

                try {
                    // lifecycleScope cancels this coroutine when the activity is destroyed, so the
                    // delay can end in cancellation, and only the finally block then runs.
                    delay(500)

                    (AdLoader.getCache(unitId) as MaxAppOpenAd?)?.let {
                        // Without a ready ad nothing is shown, so the loading overlay goes at once.
                        if (it.isReady) {
                            // The overlay stays in place until onAdHidden or onAdDisplayFailed
                            // removes it.
                            it.showAd()
                        } else hideLoading()
                    } ?: hideLoading()
                } finally {
                    // Also when the screen goes during the delay, so later returns can show an ad.
                    setWindowCallbackWrapper(false, currentActivity)

                    // Logged whether or not an ad was actually shown.
                    logDebug(
                        "MyAdLoader",
                        "AppLovinOpenAd 展示开屏广告 ${currentActivity.javaClass.simpleName}"
                    )

                    // 重置广告显示状态
                    isAdShowing = false
                }
            }
        }
    }

    // 显示加载界面
    private fun showLoading(activity: Activity) {
        (activity.window.decorView as? FrameLayout)?.let { decorView ->
            decorView.foreground = loadingDrawable
        }
    }

    /**
     * fetchAd's guards keep repeated calls from starting duplicate loads.
     */
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity

        fetchAd()
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }
}
