/*
 * Keeps one app-open ad in AdCache and shows it when the whole process returns to the foreground.
 * Each activity start records that activity as current and fetches an ad, unless one is cached, a
 * load is running, or the interval since the last show has not passed. On the process's ON_START,
 * a cached ad is shown over the current FragmentActivity unless it is excluded. Before the show,
 * the loading drawable is set as the window foreground for 500 ms. The flags isAdLoading,
 * isAdShowing and isAdShown keep loads and shows from overlapping.
 */
package com.library.ad.admob

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import appopen.BaseAppOpenAd
import base.ExcludableActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.library.ad.AdUtil
import com.library.ad.core.AdCache
import com.library.ad.core.AdLoader
import com.library.ad.core.AdResource
import app.common.appContext
import app.gallery.SharedPrefDelegate
import app.gallery.logDebug
import app.gallery.setWindowCallbackWrapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.library.ad.remoteconfig.AppOpenAd as AppOpenAdConfig

/**
 * The AdMob app-open ad: fetched when an activity starts, shown from the cache whenever the app
 * comes back to the foreground, at most once per interval.
 */
class AdmobOpenAd(
    private val loadingDrawable: Drawable,
    private val unitId: String,
    private val intervalTime: Long,
    private val cacheTime: Long,
    private val excludeClasses: Array<out Class<*>>
) : BaseAppOpenAd() {

    /**
     * This is the time of the last show in ms, kept in preferences across launches; with 0 the
     * interval check passes.
     */
    private var admobOpenAdShownTime: Long by SharedPrefDelegate(0L)

    private var isAdLoading = false
    private var isAdShowing = false
    /**
     * This is set from the moment the ad shows until it is dismissed, so a foreground return while
     * the ad is up starts no second show.
     */
    private var isAdShown = false
    /**
     * This counts consecutive failed loads and is reset on success or after the retries run out.
     */
    private var retryTimes = 0
    private var currentActivity: Activity? = null

    private val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdLoaded(ad: AppOpenAd) {
            isAdLoading = false
            retryTimes = 0
            logDebug(AdLoader.TAG, "AdmobOpenAd 开屏广告加载成功")
            ad.fullScreenContentCallback = contentCallback
            AdCache.cache(AdResource(unitId, ad, null, null, System.currentTimeMillis() + cacheTime, 1))
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            isAdLoading = false
            logDebug(AdLoader.TAG, "AdmobOpenAd Error[code:${error.code} message:${error.message}] retryTimes:$retryTimes")
            // At most 5 retries in a row; the next fetch starts counting again.
            if (retryTimes < 5) {
                // Five failures in a row each trigger a reload; the sixth resets the count to 0
                // and stops.
                ++retryTimes
                performLoadAd()
            } else {
                retryTimes = 0
            }
        }
    }

    private val contentCallback = object : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            logDebug(AdLoader.TAG, "AdmobOpenAd 开屏广告成功展示")
            isAdShown = true
            admobOpenAdShownTime = System.currentTimeMillis()
        }

        override fun onAdDismissedFullScreenContent() {
            logDebug(AdLoader.TAG, "AdmobOpenAd 开屏广告被关闭")
            isAdShown = false
            // Dismissal clears the overlay and lets the current activity stop its own loading UI
            // if it implements IForceStopLoadingUI.
            hideLoading()
            (currentActivity as? AppOpenAdConfig.IForceStopLoadingUI)?.forceStopLoading()
        }
    }

    init {
        // Process lifecycle ON_START fires when the app as a whole comes to the foreground, not on
        // each switch between activities.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) showAdIfAvailable()
        })
    }

    private fun fetchAd() {
        if (AdUtil.forbiddenAd()) return
        // No new load starts while an ad is cached, a load is running, or the show interval has
        // not yet passed.
        if (AdCache.isAvail(unitId) || isAdLoading || !isTimeValid()) return
        logDebug(AdLoader.TAG, "AdmobOpenAd 开始真正加载开屏广告 id:$unitId")
        performLoadAd()
    }

    private fun performLoadAd() {
        isAdLoading = true
        AppOpenAd.load(appContext, unitId, AdRequest.Builder().build(), loadCallback)
    }

    private fun isTimeValid(): Boolean {
        // Example: with an interval of 3,600,000 ms and the last show 1,000 s ago, 1,000,000 is
        // not greater, so this gives false.
        return System.currentTimeMillis() - admobOpenAdShownTime > intervalTime
    }

    /**
     * The drawable's callback is the view it was set on as foreground, so this clears the decor
     * view's foreground set during the show.
     */
    private fun hideLoading() {
        (loadingDrawable.callback as? FrameLayout)?.foreground = null
    }

    private fun showAdIfAvailable() {
        if (AdUtil.forbiddenAd() || isAdShowing || isAdShown) return
        if (!AdCache.isAvail(unitId) || !isTimeValid()) return
        // Only a FragmentActivity has the lifecycleScope used below; any other current activity
        // gets no ad.
        val activity = currentActivity as? FragmentActivity ?: return
        if (excludeClasses.any { it == activity.javaClass } || (activity as? ExcludableActivity)?.isExcluded == true) {
            logDebug(AdLoader.TAG, "AdmobOpenAd 当前activity被排除")
            return
        }
        // This is set before the coroutine starts, so a second ON_START during the delay returns
        // early.
        isAdShowing = true
        // The overlay stays for 500 ms before the ad is taken from the cache.
        activity.lifecycleScope.launch {
            (activity.window.decorView as? FrameLayout)?.foreground = loadingDrawable
            setWindowCallbackWrapper(true, activity)
            delay(500)
            val ad: AppOpenAd? = AdLoader.getCache(unitId)
            // Without an ad to show, the loading overlay goes at once instead of on dismissal.
            if (ad != null) ad.show(activity) else hideLoading()
            setWindowCallbackWrapper(false, activity)
            // Once this is cleared, isAdShown, which the content callback sets, guards while the
            // ad is on screen.
            isAdShowing = false
        }
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        fetchAd()
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the matching activity clears it, so destroying an older activity after a newer one
        // has started keeps the newer one.
        if (currentActivity === activity) currentActivity = null
    }
}
