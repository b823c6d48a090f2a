/*
 * Starts the app in Robolectric and checks the main screen: the application class, the newest
 * activity as ad host, a ready billing client, the content view and the filled-in buttons and
 * toolbar menu.
 */
package com.mimevan.editor.gif

import app.billing.BillingManager
import com.library.ad.AdHost
import com.mimevan.editor.gif.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startsToTheMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApp)
        // A first activity is built and destroyed only after a second one exists, to show that its
        // teardown does not take the ad host away from the live screen.
        val earlier = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the main-looper tasks queued during setup before anything is asserted.
        ShadowLooper.idleMainLooper()
        // ads set up for this screen, also once an earlier one is gone; purchases restored
        earlier.pause().stop().destroy()
        assertSame(activity, AdHost.host)
        assertTrue(BillingManager.billingClient.isReady)
        val binding = activity.binding.value
        // The binding's root must be the first child of the content frame, that is, the view given
        // to setContentView.
        assertEquals(binding.root, activity.findViewById<android.view.View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        // Each of the four buttons is read as a TextView and must have text, so a missing or empty
        // string shows up here.
        for (button in listOf(binding.editImage, binding.editVideo, binding.editLines, binding.record)) {
            assertTrue((button as android.widget.TextView).text.isNotEmpty())
        }
        assertNotNull(binding.toolbar.navigationIcon)
        assertNotNull(binding.toolbar.menu.findItem(R.id.action_output))
        assertNotNull(binding.toolbar.menu.findItem(R.id.action_settings))
    }
}
