/*
 * Robolectric tests that drive the settings screen and the after-save rating flow through real
 * activities and dialogs, then check the Intents they start and the limits they store.
 * `settings()` reaches SettingsActivity the way a user does: it fires the toolbar's settings item
 * on MainActivity and replays the Intent that started. `choose()` then picks entries from the list
 * dialogs. The rating tests share static flags in MainDialogManager and RateGuide, which
 * `noSaveYet` resets before each test. `backOnMainAfterASave()` sets the save flag and relaunches
 * MainActivity to capture whatever dialog it shows.
 */
package com.mimevan.editor.gif

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.rate.MainDialogManager
import app.rate.RateDialog
import app.rate.RateGuide
import app.settings.LimitSettings
import com.mimevan.editor.gif.main.MainActivity
import com.mimevan.editor.gif.settings.AboutActivity
import com.mimevan.editor.gif.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import profile.ProfileInstallerHelper

/** Settings and rating. */
@RunWith(RobolectricTestRunner::class)
class SettingsRateTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Idles the main looper first, so work that a click posted has run, then pops the next Intent
     * from the application's started-activity queue. It returns null when nothing started, which
     * tests use to assert that no screen opened.
     */
    private fun next(): Intent? = ShadowLooper.idleMainLooper().let { shadowOf(app).nextStartedActivity }

    private fun settings(): SettingsActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The settings screen is built from the Intent that this menu action produced, so it gets
        // whatever extras MainActivity put in it. The idle is needed before that Intent can be
        // read.
        main.binding.value.toolbar.menu.performIdentifierAction(R.id.action_settings, 0)
        ShadowLooper.idleMainLooper()
        return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** Opens [button]'s list, checks the labels offered and picks the one at [index]. */
    private fun choose(activity: SettingsActivity, button: Int, labels: List<String>, index: Int): TextView {
        activity.findViewById<TextView>(button).performClick()
        // The latest dialog is the list that the click just opened; the cast fails the test if the
        // button opens another kind of dialog.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Labels are compared in adapter order through toString, so both the order and the exact
        // text of the options are checked.
        assertEquals(labels, (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        list.performItemClick(null, index, 0)
        // Looks the button up again so the caller reads the label as updated by the selection,
        // e.g. index 0 of the width list gives "\n320px".
        return activity.findViewById(button)
    }

    @Test
    fun settingsKeepTheFrameSizeAndCountWhereFramesAreDecoded() {
        var activity = settings()
        val size = choose(activity, R.id.changeMaxGifWidthButton, listOf("320px", "480px", "640px", "720px", "1080px"), 0)
        assertTrue(size.text.endsWith("\n320px"))
        assertEquals(320, LimitSettings.maxFrameSize)
        // With a maximum of 320, a 1280x720 frame scales by 0.25, which is 320 divided by the 1280
        // side.
        assertEquals(0.25f, ProfileInstallerHelper.calculateScale(1280, 720))
        val count = choose(activity, R.id.changeFramePerSecondButton, listOf("240", "260", "280", "300", "320", "360", "400"), 1)
        assertTrue(count.text.endsWith("\n260"))
        assertEquals(260, LimitSettings.maxVideoFrameCount)

        // A fresh instance built without an Intent must show the same picks, so the choices have
        // to outlive the first activity.
        activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertTrue(activity.findViewById<TextView>(R.id.changeMaxGifWidthButton).text.endsWith("\n320px"))
        assertTrue(activity.findViewById<TextView>(R.id.changeFramePerSecondButton).text.endsWith("\n260"))
    }

    @Test
    fun settingsShareTheAppOpenTheDeveloperPageMailAndAbout() {
        val activity = settings()
        // The !! fails the test at once if the click started no activity.
        fun click(id: Int): Intent { activity.findViewById<View>(id).performClick(); return next()!! }
        // The share button starts a chooser, and the actual share Intent is carried in its
        // EXTRA_INTENT.
        val share = click(R.id.shareButton).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("http://play.google.com/store/apps/details?id=${app.packageName}",
            share.getStringExtra(Intent.EXTRA_TEXT))
        val developer = click(R.id.rateButton)
        assertEquals("com.android.vending", developer.`package`)
        assertTrue(developer.dataString!!.contains("/store/apps/developer?id="))
        val mail = click(R.id.feedbackButton)
        assertEquals("mailto:" + app.getString(R.string.feedback_email), mail.dataString)
        val version = app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode
        // The subject must end with the long version code that PackageManager reports for this
        // package.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.endsWith(" VersionCode:$version"))
        assertEquals(AboutActivity::class.java.name, click(R.id.aboutButton).component!!.className)
        // Privacy options only where consent rules require them (the stand-in's consent does not).
        assertEquals(View.GONE, activity.findViewById<View>(R.id.changeMaxGifSizeButton).visibility)
    }

    @Before
    fun noSaveYet() {
        // These flags are static and outlive a single test, so each test starts from "no save
        // yet".
        MainDialogManager.shouldShowDialog = null
    }

    private fun backOnMainAfterASave(): Dialog? {
        // Clearing the dialog record means a null return shows that this launch opened no dialog,
        // rather than pointing to a stale one.
        ShadowDialog.reset()
        MainDialogManager.shouldShowDialog = true // as showResultAndFinish sets it after a save
        Robolectric.buildActivity(MainActivity::class.java).setup()
        return ShadowDialog.getLatestDialog()
    }

    private fun rate(stars: Float): AlertDialog {
        val guide = backOnMainAfterASave() as AlertDialog
        guide.findViewById<RatingBar>(R.id.rating_bar)!!.rating = stars
        // The positive button is pressed after the stars are set. The looper is idled so that the
        // follow-up the dialog posts, the store Intent or the feedback dialog, has run before the
        // caller checks.
        guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        return guide
    }

    @Test
    fun afterASaveTheRateGuideSendsHighStarsToTheStore() {
        // Four stars counts as high: the store page opens and the app is marked as rated.
        rate(4f)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", next()!!.dataString)
        assertTrue(RateGuide.isAlreadyRated)
        // Once rated, a later save-and-return shows no dialog at all.
        assertNull(backOnMainAfterASave())
    }

    @Test
    fun lowStarsAskForFeedbackAndLaterLaunchesShowTheRateDialog() {
        // Three stars takes the other branch: nothing starts, and a second, separate dialog asks
        // for feedback.
        val guide = rate(3f)
        assertNull(next())
        val feedback = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(feedback === guide)
        // The feedback field has no id, so it is found by walking the dialog's view tree; single()
        // fails on zero or several EditTexts.
        val text = (feedback.window!!.decorView.findViewsWith(EditText::class.java)).single()
        text.setText("too slow")
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val mail = next()!!
        // Comparing pairs checks the mail action and its body together.
        assertEquals(Intent.ACTION_SENDTO to "too slow", mail.action to mail.getStringExtra(Intent.EXTRA_TEXT))

        // Not rated yet on a later launch: the plain rate dialog, whose confirm opens the store.
        RateGuide.isAlreadyRated = false
        val dialog = backOnMainAfterASave()
        assertTrue(dialog is RateDialog)
        // The rate dialog's window is laid out as wide as the display.
        assertEquals(app.resources.displayMetrics.widthPixels, dialog!!.window!!.decorView.width)
        dialog!!.findViewById<View>(R.id.confirm).performClick()
        assertTrue(next()!!.dataString!!.endsWith("details?id=${app.packageName}"))
        // Confirming also dismisses the dialog.
        assertFalse(dialog.isShowing)
    }
}

/**
 * A depth-first search. It returns this view if it is an instance of type; otherwise it recurses
 * into each child of a ViewGroup in index order and joins the results. A non-group view of another
 * type yields an empty list. The search stops at a match, so matches nested inside a matching
 * group are not returned.
 */
private fun <T : View> View.findViewsWith(type: Class<T>): List<T> =
    if (type.isInstance(this)) listOf(type.cast(this)!!)
    else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).findViewsWith(type) } } ?: emptyList()
