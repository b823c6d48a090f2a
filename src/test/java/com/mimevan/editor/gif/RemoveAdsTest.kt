/*
 * Checks the remove-ads flows: the toolbar icon and free-trial button open the billing screen, the
 * guide opens it on a schedule, and an added purchase does not make the user VIP. Products and
 * purchases go in through BillingClient's static add methods, and installing the Play Store
 * package makes billing reachable. waitFor pumps the main looper while billing work completes, and
 * sub builds subscription details with an optional free-trial offer.
 */
package com.mimevan.editor.gif

import android.content.pm.PackageInfo
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingManager
import app.billing.GuideSettings
import app.billing.ProductAdapter
import app.billing.ProductUtils
import app.billing.PurchaseSignature
import app.common.launchAppTimes
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import com.android.billingclient.api.Purchase
import com.library.ad.AdUtil
import com.library.billing.BillingActivity
import com.library.billing.BillingDetailsActivity
import com.mimevan.editor.gif.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The remove-ads icon, the free-trial button and the billing guide open the store screen; no purchase passes the check. */
@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {

    private fun waitFor(what: () -> Boolean) {
        // Up to 1000 rounds of idling the main looper and sleeping 10 ms, about 10 s of sleep in
        // all.
        repeat(1000) { ShadowLooper.idleMainLooper(); if (what()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    /**
     * A base offer with one pricing phase whose price text is "$" and the micros, e.g.
     * "$19990000"; with a trial, a second offer tagged "trial" whose first phase is the trial
     * period at trialMicros, followed by the base phase.
     */
    private fun sub(id: String, period: String, micros: Long, trial: String? = null, trialMicros: Long = 0): ProductDetails {
        val base = PricingPhase(period, "$$micros", 1, 0, micros)
        return ProductDetails(id, BillingClient.ProductType.SUBS, null, listOfNotNull(SubscriptionOfferDetails(null, "$id-base", listOf(base)),
            trial?.let { SubscriptionOfferDetails("trial", "$id-trial", listOf(PricingPhase(it, "-", 2, 1, trialMicros), base)) }))
    }

    private fun storeKnowsTheProducts() {
        // Three products: a one-time lifetime purchase at $9.99, a yearly subscription and a
        // monthly one with a 14-day trial.
        BillingClient.addProduct(ProductDetails("remove_ads_lifetime", BillingClient.ProductType.INAPP, "$9.99", null))
        BillingClient.addProduct(sub("remove_ads_yearly", "P1Y", 19_990_000))
        BillingClient.addProduct(sub("remove_ads_monthly", "P1M", 2_990_000, "P14D"))
    }

    /**
     * A package named com.android.vending is what later steps install so billing counts as
     * available.
     */
    private fun installPlayStore() = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        .installPackage(PackageInfo().apply { packageName = "com.android.vending" })

    @Test
    fun removeAdsIconListsTheStoreProductsAndBuyEndsUnpaid() {
        storeKnowsTheProducts()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val toolbar = main.binding.value.toolbar
        waitFor { toolbar.navigationIcon != null }
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        val billing = Robolectric.buildActivity(BillingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = billing.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter != null }
        // subscriptions cheapest first, the one-time product last, then the footer row
        val ids = (list.adapter as ProductAdapter).items.map { it.details?.productId }
        // Monthly (2990000 micros) before yearly (19990000), then the lifetime product, then a
        // footer row without details.
        assertEquals(listOf("remove_ads_monthly", "remove_ads_yearly", "remove_ads_lifetime", null), ids)
        // the one with a free trial is chosen first, its trial read from "P14D"
        val buy = billing.findViewById<TextView>(R.id.tv_bottom_price)
        // Runs the posted work that picks the default product and sets the buy text.
        ShadowLooper.idleMainLooper()
        assertEquals("14-day free trial", buy.text.toString())
        buy.performClick()
        // The purchase cannot complete, so the screen shows the failure toast and the user stays
        // without VIP.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(billing.getString(R.string.error_failure), ShadowToast.getTextOfLatestToast())
        assertFalse(BillingManager.isVip)
        billing.findViewById<View>(R.id.text).performClick()
        val details = Robolectric.buildActivity(BillingDetailsActivity::class.java, shadowOf(billing).nextStartedActivity).setup().get()
        assertTrue(details.findViewById<TextView>(R.id.description).text.contains("cancel any time"))
    }

    @Test
    fun freeTrialButtonAndBillingGuideOpenTheStoreScreen() {
        storeKnowsTheProducts()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val button = controller.get().findViewById<TextView>(R.id.free_trial_button)
        controller.windowFocusChanged(true) // as a device gives the shown window focus
        waitFor { button.visibility == View.VISIBLE }
        assertEquals("14-day free trial", button.text.toString())
        button.performClick()
        // The free-trial button opens the store screen with style 0.
        assertEquals(0, shadowOf(controller.get()).nextStartedActivity.getIntExtra("key_style", -1))

        // the guide: not on the first launch, nor without a store to buy in; then once a launch, a day apart
        fun guided(): Boolean {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            ShadowLooper.idleMainLooper()
            return shadowOf(main).nextStartedActivity?.component?.className == BillingActivity::class.java.name
        }
        // The launch counter reaches 1 after the first MainActivity start.
        waitFor { launchAppTimes == 1 }
        assertFalse(guided())
        launchAppTimes = 2
        assertFalse(guided())
        installPlayStore()
        GuideSettings.guideTimes = GuideSettings.guideTimesAtLaunch
        // One hour since the last guide is too soon to guide again.
        GuideSettings.lastGuideTime = System.currentTimeMillis() - 3_600_000
        assertFalse(guided())
        // Now 25 hours back, over a day: the guide opens and guideTimes rises by one.
        GuideSettings.lastGuideTime -= 86_400_000
        assertTrue(guided())
        assertEquals(GuideSettings.guideTimesAtLaunch + 1, GuideSettings.guideTimes)
        // Two days back, but guideTimes is already past its value for this launch, so no guide.
        GuideSettings.lastGuideTime -= 2 * 86_400_000
        assertFalse(guided())
    }

    @Test
    fun anAddedPurchaseIsRefusedWithoutAKeySoTheAppKeepsItsAds() {
        val json = """{"productId":"remove_ads_lifetime","purchaseToken":"t1","purchaseState":0}"""
        // The signature string is passed as given; with no key configured it cannot be verified.
        BillingClient.addPurchase(BillingClient.ProductType.INAPP, Purchase(json, "c2lnbmF0dXJl"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.binding.value.toolbar.navigationIcon != null }
        // The purchase was not accepted into the verified list, so ads stay allowed.
        assertTrue(BillingManager.playPurchases.isEmpty())
        assertFalse(BillingManager.isVip)
        assertFalse(AdUtil.forbiddenAd())
        // Verification refuses both keys given here.
        assertFalse(PurchaseSignature.verify("", json, "c2lnbmF0dXJl"))
        assertFalse(PurchaseSignature.verify("bm90IGEga2V5", json, "c2lnbmF0dXJl"))
        // isVip's order: with no verified purchase, a stored flag counts neither without Play nor once connected
        val prefs = RuntimeEnvironment.getApplication().run { getSharedPreferences(packageName, 0) }
        // A stored purchase flag alone, checked first without Play and then with a ready billing
        // client.
        prefs.edit().putBoolean("existValidPurchase", true).commit()
        assertFalse(BillingManager.isVip)
        installPlayStore()
        assertTrue(BillingManager.billingClient.isReady)
        assertFalse(BillingManager.isVip)
    }

    @Test
    fun trialDaysComeFromTheFreeTrialPhase() {
        fun days(period: String?, micros: Long = 0) = ProductUtils.getFreeTrialDays(sub("s", "P1M", 1, period, micros))
        // Days come from the period: P3D is 3, P14D is 14, P2W is 2 x 7 = 14, P1M is counted as
        // 30.
        assertEquals(listOf(3, 14, 14, 30), listOf("P3D", "P14D", "P2W", "P1M").map { days(it) })
        // A first phase that costs something is not a free trial, so 0 days.
        assertEquals(0, days("P7D", 990_000))
        assertEquals(0, days(null))
        // A subscription with no trial offer has no intro price text.
        assertNull(ProductUtils.getIntroPriceText(sub("s", "P1M", 1)))
    }
}
