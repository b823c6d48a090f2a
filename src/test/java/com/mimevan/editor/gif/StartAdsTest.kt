/*
 * Robolectric tests for start-up and app-open ads, the exit dialog, the picker banner,
 * interstitials, the ad loader's request ordering, the daily click cap and analytics event names.
 * Much of what they check is process-wide: AdLoader's cache, RemoteAd's config cache,
 * AdDayClickTracker and the process lifecycle. Tests therefore clear or set that state before
 * relying on it. Analytics events are read back from ShadowLog, and ad click events run on
 * AdEventManager's own looper, which has to be idled separately from the main one. TestRequest and
 * Finish let the loader be driven by hand.
 */
package com.mimevan.editor.gif

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ListView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import analytics.Analytics
import app.ads.AdConstants
import app.ads.AdDayClickTracker
import app.ads.DefaultAdConfig
import app.ads.showAd
import app.gallery.DeferredAction
import com.library.ad.admob.AdmobTestIds
import com.library.ad.applovin.AppLovinOpenAd
import com.library.ad.core.AdEventManager
import com.library.ad.core.AdLoader
import com.library.ad.core.BaseAdRequest
import com.library.ad.core.RequestGlobalListener
import com.library.ad.exit.DialogMainExit
import com.library.ad.remoteconfig.AppOpenAd
import com.library.ad.remoteconfig.RemoteAd
import com.mimevan.editor.gif.main.MainActivity
import com.mimevan.editor.gif.picker.PickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** The start, the exit dialog, the ads and the analytics events. */
@RunWith(RobolectricTestRunner::class)
class StartAdsTest {

    /**
     * Advances the main looper's clock by millis and runs the tasks due in that span; with 0 it
     * runs only tasks already due.
     */
    private fun idle(millis: Long = 0) = ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)

    /**
     * Messages logged under the FirebaseAnalytics tag; as asserted below, an event appears as
     * "event <name>" followed by more text.
     */
    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    @Test
    fun theAppOpenAdIsFetchedAtStartAndShownOnReturn() {
        // As on a device: the manifest's startup provider, then MyApp (which configures the app-open
        // ad once a process; Robolectric keeps the process between tests).
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.mimevan.editor.gif.androidx-startup")
        // hasInit is static, hence setBoolean on null; clearing it lets app.onCreate configure the
        // app-open ad again.
        AppOpenAd::class.java.getDeclaredField("hasInit").run { isAccessible = true; setBoolean(null, false) }
        val app = RuntimeEnvironment.getApplication()
        app.onCreate()
        // The cache is emptied so that the final hasCache check reflects only the ad fetched in
        // this test.
        AdLoader.clearCache()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(1000)
        // The ad is fetched as the screen starts and shown when the app comes back to the
        // foreground, which uses it up and records the time for the interval.
        controller.pause().stop()
        // Stopping and then restarting the activity takes the app to the background and back to
        // the foreground.
        idle(1000)
        controller.restart().resume()
        idle(1000)
        // A stored show time greater than 0, in preferences named after the package, means the ad
        // was shown.
        assertTrue(app.getSharedPreferences(app.packageName, 0).getLong("admobOpenAdShownTime", 0) > 0)
        assertFalse(AdLoader.hasCache(AdmobTestIds.APP_OPEN_AD))
    }

    @Test
    fun anAppLovinOpenAdCutOffByItsScreenClosingShowsOnTheNextReturn() {
        // as AppOpenAd.config builds it for a config of type "al"
        val app = RuntimeEnvironment.getApplication()
        // Registered as activity lifecycle callbacks so the ad sees screens start and close.
        app.registerActivityLifecycleCallbacks(AppLovinOpenAd(ColorDrawable(Color.WHITE), "al-unit", 1, 60_000, arrayOf()))
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Setting the process lifecycle back to CREATED and then to STARTED makes the process pass
        // through start again, which stands for a return to the foreground.
        fun backInTheForeground() { process.currentState = Lifecycle.State.CREATED; process.currentState = Lifecycle.State.STARTED }
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(1000)
        // the screen closes during the show's short wait
        backInTheForeground()
        first.pause().stop().destroy()
        idle(1000)
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        backInTheForeground()
        idle(1000)
        // The show time is recorded only by the return made with the second screen.
        assertTrue(app.getSharedPreferences(app.packageName, 0).getLong("appLovinOpenAdShownTime", 0) > 0)
        second.pause().stop().destroy()
    }

    @Test
    fun backOpensTheExitDialogWhoseFamilyAppsOpenTheStoreAndWhoseConfirmLeaves() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as DialogMainExit
        assertTrue(dialog.isShowing)
        // the content fills the window that the dialog sizes, so its texts don't wrap at the title's width
        idle()
        val content = dialog.findViewById<android.view.ViewGroup>(android.R.id.content)!!
        // The content's first child must be exactly as wide as the content view.
        assertEquals(content.width, content.getChildAt(0).width)
        val list = dialog.findViewById<ListView>(R.id.list_view)!!
        // The family-apps list offers between 1 and 4 entries.
        assertTrue(list.adapter.count in 1..4)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data.toString()
        assertTrue(store, store.startsWith("https://play.google.com/store/apps/details?id="))
        // %3D and %26 are the URL-encoded "=" and "&", so the referrer carries utm_source=exit and
        // a campaign starting with family_; the message argument prints the URL on failure.
        assertTrue(store, store.contains("&referrer=utm_source%3Dexit%26utm_campaign%3Dfamily_"))
        dialog.findViewById<View>(R.id.confirm)!!.performClick()
        assertFalse(dialog.isShowing)
        // Confirming both dismisses the dialog and finishes the main screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun openingTheGifPickerPreloadsItsBannerWhichItShowsAndCountsClicksOf() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.value.editImage.performClick()
        idle()
        // Tapping editImage has already cached the picker banner's config before the picker opens,
        // and showing the banner in ad_root uses it up.
        assertTrue(RemoteAd.hasCacheConfig(AdConstants.PICKER_BANNER))
        val picker = Robolectric.buildActivity(PickerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        assertEquals(1, picker.findViewById<android.view.ViewGroup>(R.id.ad_root).childCount)
        assertFalse(RemoteAd.hasCacheConfig(AdConstants.PICKER_BANNER))
        // a click on the shown banner reaches the daily click cap, which reports on reaching it
        repeat(10) { AdEventManager.sendClickEvent(AdmobTestIds.BANNER) }
        // Click events are handled on AdEventManager's looper, so it is idled directly; ten clicks
        // reach the cap.
        shadowOf(AdEventManager.looper).idle()
        assertFalse(AdDayClickTracker.isUnderDailyLimit)
        // The message argument dumps every event if the ad_day_clicks_10 event is missing.
        assertTrue(events().toString(), events().any { it.startsWith("event ad_day_clicks_10 ") })
    }

    @Test
    fun showAdAfterAPreloadShowsTheInterstitialAndGoesOnOnceItCloses() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AdLoader.clearCache()
        // After clearing the cache, the default config is preloaded so that showAd has an
        // interstitial ready.
        RemoteAd.preloadConfig(DefaultAdConfig.key)
        idle()
        var completed = false
        // The lambda given to DeferredAction flips completed; the test expects it to run only
        // after the interstitial has closed.
        MainScope().launch { showAd(DeferredAction(arrayOf<String>(), { completed = true }, null, 0)) }
        idle(1600)
        // After 1600 ms the cached interstitial has been taken for showing.
        assertFalse(AdLoader.hasCache(AdmobTestIds.INTERSTITIAL))
        idle()
        // Main looper, event looper and main looper again, so that the close event and the
        // continuation it posts both run.
        shadowOf(AdEventManager.looper).idle()
        idle()
        assertTrue(completed)
    }

    @Test
    fun clickCapStartsAgainOnANewDayAndEventNamesAreCleaned() {
        // The tracker stores "<millis>,<count>"; a timestamp a day old with a count of 10 counts
        // as an earlier day, so the cap is not reached.
        AdDayClickTracker.adDayClicks = "${System.currentTimeMillis() - Duration.ofDays(1).toMillis()},10"
        assertTrue(AdDayClickTracker.isUnderDailyLimit)
        AdDayClickTracker.onAdClick("unit")
        // The click on a new day restarts the count at 1.
        assertTrue(AdDayClickTracker.adDayClicks.endsWith(",1"))
        Analytics.logEvent(null, "photo.save:ok #1@x\$y")
        // Each '.', ':', ' ', '#', '@' and '$' becomes '_', so "ok #1" turns into "ok__1"; a null
        // first argument is accepted.
        assertTrue(events().contains("event photo_save_ok__1_x_y"))
    }

    /** A request of the test's own, answering as told: true loads, false fails, null never answers. */
    class TestRequest(private val name: String, private val answer: Boolean?, private val started: MutableList<String>) :
        BaseAdRequest<View>(name, View::class.java) {
        /**
         * Records the name, then answers synchronously; with null the request stays pending until
         * the test calls requestSuccess or requestFailure on it.
         */
        override fun performLoad(activity: Activity?) {
            started += name
            when (answer) {
                true -> requestSuccess("ok", View(RuntimeEnvironment.getApplication()))
                false -> requestFailure("no_fill", null)
                null -> {}
            }
        }
    }

    private class Finish : RequestGlobalListener {
        /**
         * Holds whatever flag onFinish was passed, and stays null until it is called.
         */
        var adExists: Boolean? = null
        override fun onFinish(hasError: Boolean) { adExists = hasError }
        override fun onStart() {}
    }

    @Test
    fun requestsRunByPriorityTierAndATimedOutLoadGoesToTheCache() {
        val started = mutableListOf<String>()
        val finish = Finish()
        AdLoader.with(
            TestRequest("low", true, started).priority(1),
            TestRequest("high", false, started).priority(3),
            TestRequest("middle", true, started).priority(2),
        ).preload(finish)
        // High, at priority 3, fails; middle, at 2, succeeds, so low, at 1, never starts. Higher
        // priorities run first and the run stops at a success.
        assertEquals(listOf("high", "middle"), started)
        assertEquals(true, finish.adExists)
        // Middle's ad is cached, and low, never loaded, has no cache entry.
        assertTrue(AdLoader.hasCache("middle"))
        assertFalse(AdLoader.hasCache("low"))
        // a tier goes on to the next only once all its requests have failed
        val pending = TestRequest("pending", null, started).priority(2)
        AdLoader.with(TestRequest("failing", false, started).priority(2), pending, TestRequest("next", true, started).priority(1)).preload(Finish())
        // Failing and pending share tier 2. Failing fails, but pending keeps the tier open, so
        // next, in tier 1, has not started yet.
        assertEquals(listOf("failing", "pending"), started.takeLast(2))
        pending.requestFailure("no_fill", null)
        // Only once pending fails does the loader move on to tier 1.
        assertEquals("next", started.last())

        val slow = TestRequest("slow", null, started).timeout(100)
        val timedOut = Finish()
        AdLoader.with(slow).preload(timedOut)
        idle(200)
        // With a 100 ms timeout, 200 ms of idle time ends the preload, and onFinish receives
        // false.
        assertEquals(false, timedOut.adExists)
        slow.requestSuccess("late", View(RuntimeEnvironment.getApplication()))
        // A success arriving after the timeout is still stored in the cache.
        assertTrue(AdLoader.hasCache("slow"))
    }
}
