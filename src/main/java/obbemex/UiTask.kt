/*
 * Runs one of several UI actions chosen by tag: 0 redraws a GIF drawable, 1 and any unlisted tag
 * clear a picker toolbar subtitle, and 2 decides whether MainActivity opens the billing guide. Tag
 * 2 builds a BillingConfig from the remote JSON, falling back to defaults, then goes through a
 * chain of checks in which the first failure logs its reason and returns. Only when all checks
 * pass does it record the guide in GuideSettings and launch BillingActivity.
 */
package obbemex

import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import app.billing.BillingConfig
import app.billing.BillingManager
import app.billing.GuideResultHandler
import app.billing.GuideSettings
import app.databinding.PickerBinding as ImagesPickerBinding
import com.library.billing.BillingActivity
import com.mimevan.editor.gif.R
import com.mimevan.editor.gif.main.MainActivity
import app.common.isDebuggable
import app.common.launchAppTimes
import app.common.logEvent
import config.DefaultConfig
import org.json.JSONObject
import remoteconfig.RemoteConfig
import databinding.PickerBinding
import app.gallery.PickerUtils
import app.gallery.SharedPrefsBatch
import app.gallery.findFragmentActivity
import app.gallery.isNetworkConnected as isNetworkAvailable
import app.gallery.logDebug as log

/**
 * data must match the type the tag expects, or run throws ClassCastException.
 */
class UiTask(private val data: Any?, private val tag: Int) : Runnable {
    override fun run() {
        when (tag) {
            // draw then repaints with the currentFrame the playback thread just set.
            0 -> (data as GifDrawable2).invalidateSelf()
            // This PickerBinding comes from app.databinding, a different type from the one the
            // fallback branch casts to.
            1 -> (data as ImagesPickerBinding).toolbar.setSubtitle("")
            2 -> {
                val activityX = data as MainActivity
                val mainBinding = activityX.binding.value
                val toolbar = mainBinding.toolbar
                val billingConfig: BillingConfig?
                var jsonString = RemoteConfig.getInstance().getString("fun_billing_guide")
                // An empty remote string falls back to DefaultConfig's entry for the same key.
                if (jsonString.isEmpty()) {
                    jsonString = DefaultConfig.defaults["fun_billing_guide"].toString()
                }
                billingConfig =
                    try {
                        // Only unparsable JSON throws here; missing keys take the defaults given
                        // below.
                        val jsonObj = JSONObject(jsonString)
                        val animateIcon =
                            jsonObj.optBoolean(
                                "animateIcon",
                                true,
                            )
                        val userGuide = jsonObj.optBoolean("userGuide", true)
                        val guideMaxTimes =
                            jsonObj.optInt(
                                "guideMaxTimes",
                                2,
                            )
                        val guideIntervalDays =
                            jsonObj.optInt(
                                "guideIntervalDays",
                                1,
                            )
                        BillingConfig(guideMaxTimes, guideIntervalDays, animateIcon, userGuide)
                    } catch (e: Exception) {
                        // Release builds turn a parse failure into null and use GuideSettings'
                        // default config; debuggable builds rethrow out of run.
                        if (!isDebuggable) {
                            null
                        } else {
                            throw e
                        }
                    }
                val finalConfig =
                    if (billingConfig != null) {
                        billingConfig
                    } else {
                        GuideSettings.defaultConfig.value
                    }
                if (launchAppTimes <= 1) {
                    log("BillingGuide", "用户引导Billing失败：新用户第一次不引导")
                } else if (!isNetworkAvailable()) {
                    log("BillingGuide", "用户引导Billing失败：网络不可用")
                } else if (!BillingManager.isVip && BillingManager.canPurchase()) {
                    if (!finalConfig.userGuide) {
                        log("BillingGuide", "用户引导Billing失败：远程配置已关闭")
                    } else {
                        // The cap is checked against guideTimesAtLaunch, not against the
                        // guideTimes that this branch updates.
                        val oldCount = GuideSettings.guideTimesAtLaunch
                        val maxCount = finalConfig.guideMaxTimes
                        // For example, a cap of 2 with 2 guides recorded stops here.
                        if (oldCount >= maxCount) {
                            log(
                                "BillingGuide",
                                "用户引导Billing失败：次数已达${maxCount}上限",
                            )
                        } else {
                            val currentTimeMillis =
                                System.currentTimeMillis() - GuideSettings.lastGuideTime
                            val intervalDays = finalConfig.guideIntervalDays
                            // The interval is in milliseconds: 1 day needs 86,400,000 ms to have
                            // passed since lastGuideTime.
                            if (currentTimeMillis < intervalDays * 86400000L) {
                                log(
                                    "BillingGuide",
                                    "用户引导Billing失败：距离上次引导时间未超过" +
                                        intervalDays +
                                        "天",
                                )
                            } else {
                                val lastCount = GuideSettings.guideTimes
                                // Guiding writes oldCount + 1 to guideTimes. So if
                                // guideTimesAtLaunch is 1, the first guide sets guideTimes to 2,
                                // and a later run with the same values sees 1 < 2 and stops.
                                if (oldCount < lastCount) {
                                    log(
                                        "BillingGuide",
                                        "用户引导Billing失败：本次启动app已经被引导过了",
                                    )
                                } else {
                                    // With no FragmentActivity reachable from the toolbar, nothing
                                    // is recorded or launched.
                                    val ctx = toolbar.findFragmentActivity()
                                    if (ctx != null) {
                                        val newCount = oldCount + 1
                                        // Both values are written in one batch before launching,
                                        // so the oldCount < lastCount check stops a repeat run in
                                        // this launch.
                                        SharedPrefsBatch.beginBatch()
                                        GuideSettings.guideTimes = newCount
                                        GuideSettings.lastGuideTime = System.currentTimeMillis()
                                        SharedPrefsBatch.commitBatch()
                                        log(
                                            "BillingGuide",
                                            "用户引导Billing成功执行${newCount}次",
                                        )
                                        val callback = GuideResultHandler(toolbar, newCount)
                                        val bundle = Bundle()
                                        bundle.putInt("key_style", 1)
                                        val intent =
                                            Intent(ctx, BillingActivity::class.java).apply {
                                                this.putExtras(bundle)
                                            }
                                        PickerUtils.launchIntent(
                                            ctx,
                                            intent,
                                            callback,
                                        )
                                        // Applies the slide-in enter animation for BillingActivity
                                        // with no exit animation.
                                        ctx.overridePendingTransition(R.anim.anim_slide_in_bottom, 0)
                                        // The event name carries the count, for example
                                        // Iap8_MainGuide1_Enter for the first guide.
                                        logEvent("Iap8_MainGuide${newCount}_Enter")
                                    }
                                }
                            }
                        }
                    }
                } else {
                    log("BillingGuide", "用户引导Billing失败：已经是VIP或者不具备购买条件")
                }
            }
            else -> {
                // Any other tag expects the GIF picker's binding, whose toolbar is a BackToolbar.
                val binding = data as PickerBinding
                binding.toolbar.setSubtitle("")
                // The toolbar is the transition's scene root, so only its subtree animates.
                TransitionManager.beginDelayedTransition(binding.toolbar)
            }
        }
    }
}
