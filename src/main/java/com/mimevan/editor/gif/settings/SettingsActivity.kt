/*
 * Builds the settings screen: it inflates the layout, confirms each required view exists, then
 * gives each row button a white background, a tinted left icon and a right arrow. Two of the rows
 * also get a smaller gray second line with the current limit, read from LimitSettings once in
 * onCreate. setupIconButton makes the activity each button's click listener, so taps arrive in
 * onClick. onClick dispatches on the view id to open an option list, a share chooser, a store
 * page, a feedback e-mail or the about screen.
 */
package com.mimevan.editor.gif.settings

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.common.appContext
import app.common.isDebuggable
import app.gallery.dipToPixels
import app.gallery.getVersionCode
import app.gallery.setCompoundDrawables
import app.gallery.showToast
import app.gallery.spToPx
import app.common.BaseActivity
import com.library.ad.AdUtil
import com.library.common.widget.BackToolbar
import com.mimevan.editor.gif.R
import app.settings.LimitSettings
import app.settings.OptionListBuilder
import drawable.BackgroundFactory
import support.Launcher
import app.resources.ResourceHelper as ResUtils
import app.gallery.SpanStyler
import kotlin.math.roundToInt

class SettingsActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With a null parent the root is not attached here; setContentView attaches it only after
        // every lookup below succeeds.
        val rootView = layoutInflater.inflate(R.layout.activity_settings, null, false)
        // Each required view is looked up by id; the first missing one is reported below.
        var missingId = R.id.aboutButton
        // Each return@run leaves the block at the first absent view with missingId still naming
        // it. Only the full success path reaches the plain return, so falling out of the block
        // always means a lookup failed.
        run {
            val aboutButton = rootView.findViewById<View>(R.id.aboutButton) as TextView? ?: return@run
            missingId = R.id.bannerAdContainer
            // The banner container and toolbar are only checked for presence and are not kept in
            // variables.
            if (rootView.findViewById<View>(R.id.bannerAdContainer) as FrameLayout? == null) return@run
            missingId = R.id.feedbackButton
            val feedbackButton = rootView.findViewById<View>(R.id.feedbackButton) as TextView? ?: return@run
            missingId = R.id.changeFramePerSecondButton
            val changeFramePerSecondButton =
                rootView.findViewById<View>(R.id.changeFramePerSecondButton) as TextView? ?: return@run
            missingId = R.id.changeMaxGifWidthButton
            val changeMaxGifWidthButton =
                rootView.findViewById<View>(R.id.changeMaxGifWidthButton) as TextView? ?: return@run
            missingId = R.id.changeMaxGifSizeButton
            val changeMaxGifSizeButton =
                rootView.findViewById<View>(R.id.changeMaxGifSizeButton) as TextView? ?: return@run
            missingId = R.id.rateButton
            val rateButton = rootView.findViewById<View>(R.id.rateButton) as TextView? ?: return@run
            missingId = R.id.shareButton
            val shareButton = rootView.findViewById<View>(R.id.shareButton) as TextView? ?: return@run
            missingId = R.id.toolbar
            if (rootView.findViewById<View>(R.id.toolbar) as BackToolbar? == null) return@run

            // The content is set only after every view is confirmed, and the cast requires the
            // layout root to be a LinearLayout.
            setContentView(rootView as LinearLayout)

            val widthLabel = getString(R.string.maximum_frame_size_from_movie)
            // For example, a maxFrameSize of 480 yields the label, a newline, then "480px" in
            // gray.
            setLabelWithSize(changeMaxGifWidthButton, widthLabel, LimitSettings.maxFrameSize)
            setupIconButton(this, changeMaxGifWidthButton, R.drawable.ic_setting_size)

            val fpsLabel = getString(R.string.maximum_frames_for_to_movie)
            val fps = LimitSettings.maxVideoFrameCount
            // This follows the same pattern as setLabelWithSize but adds no unit suffix. The bare
            // frame count goes on a second line and is styled gray at 12sp, converted to pixels
            // with rounding.
            val fpsText = SpannableStringBuilder(fpsLabel)
            val part = fps.toString()
            fpsText.append("\n").append(part)
            // The digits were just appended, so start is never negative here; the check only
            // guards the span range.
            val start = fpsText.indexOf(part)
            if (start >= 0) {
                val end = part.length + start
                fpsText.setSpan(ForegroundColorSpan(Color.GRAY), start, end, 17)
                val textSize = spToPx(12.0f).roundToInt()
                fpsText.setSpan(AbsoluteSizeSpan(textSize), start, end, 17)
            }
            changeFramePerSecondButton.text = fpsText
            setupIconButton(this, changeFramePerSecondButton, R.drawable.ic_setting_fps)

            // Append an "AD" badge image after the label
            setupIconButton(this, rateButton, R.drawable.ic_setting_rate)
            // The label comes from the layout. A space and two placeholder characters are
            // appended, then an ImageSpan draws the badge bitmap over those two characters.
            val text = rateButton.text
            val badgeText = SpannableStringBuilder(text)
            badgeText.append(" ")
            badgeText.append("AD")
            // The !! makes a missing badge drawable throw here in every build, unlike the left
            // icon in setupIconButton.
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_ad_badge)!!
            val context = appContext
            // toBitmap renders at the drawable's intrinsic size, so the badge keeps those
            // dimensions inside the text.
            val bitmap = drawable.toBitmap()
            val span = ImageSpan(context, bitmap)
            val adStart = badgeText.indexOf("AD")
            // The span covers exactly the two appended characters, adStart to adStart + 2.
            badgeText.setSpan(span, adStart, adStart + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            rateButton.text = badgeText

            setupIconButton(this, changeMaxGifSizeButton, R.drawable.ic_setting_privacy)
            // This row gets the privacy icon, and AdUtil.gdprCheckPrivateButton receives the
            // button after its icon and listener are set.
            AdUtil.gdprCheckPrivateButton(changeMaxGifSizeButton)

            setupIconButton(this, feedbackButton, R.drawable.ic_setting_feedback)
            setupIconButton(this, shareButton, R.drawable.ic_setting_share)
            setupIconButton(this, aboutButton, R.drawable.ic_setting_about)
            return
        }
        // This is reached only when a lookup failed; getResourceName turns the id into its full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    /**
     * The view may be null; a null or unlisted id matches no branch, and the tap does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.changeFramePerSecondButton -> {
                // The fps and width rows both launch an OptionListBuilder with the tapped view and
                // this activity and differ only in the third argument.
                Launcher.launch(this, OptionListBuilder(view, this, 1))
            }

            R.id.changeMaxGifWidthButton -> {
                Launcher.launch(this, OptionListBuilder(view, this, 0))
            }

            R.id.shareButton -> {
                // The shared text is built from the running package name, so it points at
                // whichever package is installed.
                val p = "http://play.google.com/store/apps/details?id=" + appContext.packageName
                val intent = Intent("android.intent.action.SEND")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.TEXT", p)
                try {
                    val context = appContext
                    val chooser = Intent.createChooser(intent, ResUtils.getString(R.string.share_app_title))
                    // The chooser is started from the application context rather than the
                    // activity, and starting an activity from a non-activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(chooser)
                } catch (e: Exception) {
                    isDebuggable
                }
            }

            R.id.rateButton -> {
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse("https://play.google.com/store/apps/developer?id=" + "Example+Studio")
                // setPackage restricts resolution to the store app; if that app is absent,
                // startActivity throws and the catch below absorbs it.
                intent.setPackage("com.android.vending")
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    isDebuggable
                }
            }

            R.id.feedbackButton -> {
                // SENDTO with a mailto URI resolves only to e-mail apps. The subject is the tag in
                // brackets, the app label and the version code, e.g. "[Tag]AppLabel
                // VersionCode:12".
                val intent = Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + getString(R.string.feedback_email)))
                intent.putExtra(
                    "android.intent.extra.SUBJECT",
                    "[" + getString(R.string.feedback_tag) + "]" + appContext.applicationInfo.loadLabel(
                        appContext.packageManager
                    ).toString() + " " + "VersionCode:" + getVersionCode()
                )
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    // Unlike the other branches, a failure here is shown to the user as a short
                    // toast.
                    val string = getString(R.string.error_failure)
                    showToast(Toast.LENGTH_SHORT, string)
                }
            }

            R.id.aboutButton -> {
                val intent = Intent(this, AboutActivity::class.java)
                try {
                    // Passing null options behaves like the one-argument startActivity.
                    startActivity(intent, null)
                } catch (e: Exception) {
                    isDebuggable
                }
            }
        }
    }

    companion object {
        @JvmField
        val RESOLUTIONS: Array<Int> = arrayOf(320, 480, 640, 720, 1080)

        @JvmField
        val GIF_WIDTHS: Array<Int> = arrayOf(240, 260, 280, 300, 320, 360, 400)

        @JvmStatic
        fun setupIconButton(activity: SettingsActivity, button: TextView, @DrawableRes resId: Int) {
            // This 24dp size is used only for the left icon's square bounds; the arrow is sized
            // from its own intrinsic dimensions.
            val arrowWidth: Int = dipToPixels(24)
            button.background = BackgroundFactory.create(Color.WHITE, 0, 14)
            // In debuggable builds a missing icon crashes. Otherwise the button is left
            // without a left icon.
            val leftIcon = try {
                ResUtils.getDrawable(resId)
            } catch (e: Exception) {
                if (isDebuggable) {
                    throw e
                }
                null
            }.also {
                // also runs even when loading gave null, so this return skips tinting. A loaded
                // icon is tinted dark gray at alpha 200 out of 255.
                if (it == null) return@also
                it.setTint(0xFF333333.toInt())
                it.alpha = 200
            }
            // A null icon stays null, leaving the left slot empty.
            leftIcon?.setBounds(0, 0, arrowWidth, arrowWidth)

            val arrowIcon = ResUtils.getDrawable(R.drawable.ic_arrow_right)!!.apply {
                val scale = 0.6f
                // For example, a 24-pixel intrinsic arrow gets bounds 0..14, since 24 * 0.6 = 14.4
                // is truncated by toInt.
                setBounds(0, 0, (intrinsicWidth * scale).toInt(), (intrinsicHeight * scale).toInt())
                setTint(0xFF333333.toInt())
                // Auto-mirroring flips the arrow in right-to-left layouts.
                isAutoMirrored = true
            }
            setCompoundDrawables(button, leftIcon, null, arrowIcon)
            button.setOnClickListener(activity)
        }

        /**
         * For example, size 320 gives the label followed by "\n320px". Only "320px" is passed to
         * SpanStyler for gray color and text size 12.
         */
        @JvmStatic
        fun setLabelWithSize(button: TextView, label: String, size: Int) {
            val label2 = SpannableStringBuilder(label)
            val part = "${size}px"
            label2.append("\n").append(part)
            val start = label2.indexOf(part)
            if (start >= 0) {
                val style = SpanStyler(label2, start, part.length + start)
                style.setColor(Color.GRAY)
                style.setTextSize(12.0f)
            }
            button.text = label2
        }
    }
}
