/*
 * Sets up the AdMob and AppLovin SDKs, decides whether ads may be requested, sizes adaptive
 * banners and drives the UMP consent flow. initAds runs with the Application. gdpr is then called
 * with an activity: a successful consent info update loads the form, and the form's result goes to
 * onGdprFormResult. The lazy consentInformation is shared by isForbidden, gdpr and the log
 * helpers. VIP users skip consent altogether.
 */
package com.library.ad

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView

import app.billing.BillingManager
import app.common.appContext
import app.common.isDebuggable
import app.common.BaseActivity
import app.gallery.findActivity
import app.gallery.logDebug
import app.gallery.showResourceToast
import app.gallery.showToast
import app.resources.ResourceHelper

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.library.ad.core.BaseAdView
import com.mimevan.editor.gif.R

import java.util.Arrays

object AdUtil {

    /**
     * Created on first access, so appContext must be usable by then; every later use shares that
     * one instance.
     */
    private val consentInformation: ConsentInformation by lazy {
        createConsentInformation()
    }

    /**
     * Evaluated anew on each call through IndexedSupplier id 1, which forwards to isForbidden; the
     * cast holds because that branch yields a Boolean.
     */
    val forbiddenAd: () -> Boolean = { IndexedSupplier(1)() as Boolean }

    internal fun createConsentInformation(): ConsentInformation {
        return UserMessagingPlatform.getConsentInformation(appContext)
    }

    /**
     * Returns true when the user is VIP or when the consent SDK reports that ads cannot be
     * requested; either condition alone is enough.
     */
    internal fun isForbidden(): Boolean {
        return appContext.run {
            BillingManager.isVip || !consentInformation.canRequestAds()
        }
    }

    private fun addAdmobTestDevices() {
        // Uses the same id array that gdpr registers as UMP test device hashes, and passing it
        // through a set drops duplicate ids; release builds set nothing.
        if (isDebuggable) {
            // 将你的设备添加到测试设备列表
            val ids = ResourceHelper.getStringArray(R.array.test_ids_admob)
            logDebug("AdUtil", "admobTestIds:${Arrays.toString(ids)}")
            val requestConfiguration = RequestConfiguration.Builder()
                .setTestDeviceIds(mutableSetOf(*ids).toList())
                .build()
            MobileAds.setRequestConfiguration(requestConfiguration)
        }
    }

    /**
     * 创建admob自适应banner的大小
     *
     * 如果指定 FrameConfig 则根据其大小来算, 否则将使用全屏宽度
     */
    fun amAdaptiveBannerAdSize(
        config: BaseAdView.FrameConfig?,
        width: Int? = null
    ): AdSize {
        // frameSizeDp.first counts as padding on each side, so it is subtracted twice; a null
        // config or frameSizeDp gives zero padding.
        val horizontalPadding = config?.frameSizeDp?.first ?: 0
        // An explicit width is used as-is, with no padding subtracted. Otherwise 1080 px at
        // density 2.75 is 392.7 dp, truncated to 392, and 8 dp padding gives 392 - 16 = 376 dp.
        val widthDp = width ?: run {
            val metrics = appContext.resources.displayMetrics
            val screenWidth = metrics.widthPixels / metrics.density
            screenWidth.toInt() - horizontalPadding * 2
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            appContext,
            widthDp
        )
    }

    @JvmStatic
    fun onPrivacyOptionsFormResult(error: FormError?) {
        // A form error is logged and a resource toast is shown; a null error shows the thanks
        // toast instead.
        error?.let { formError ->
            logDebug(
                "AdUtil",
                "gdpr showPrivacyOptionsForm code:${formError.errorCode} error:${formError.message}"
            )
            showResourceToast()
        } ?: showToast(0, ResourceHelper.getText(R.string.thanks))
    }

    /**
     * 加载并在需要时显示同意表单
     */
    private fun loadConsentForm(host: BaseActivity) {
        logDebug("AdUtil", "gdpr start to load and show the consent form.")
        // The SDK shows the form only when it still needs consent, and the outcome is passed to
        // onGdprFormResult, which only logs it.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(host) {
            onGdprFormResult(it)
        }
    }

    private fun onGdprError(error: FormError) {
        logDebug(
            "AdUtil",
            "gdpr Consent gathering Error %s: %s canRequestAds:%s".format(
                error.errorCode, error.message, consentInformation.canRequestAds()
            )
        )
    }

    @JvmStatic
    fun onGdprFormResult(error: FormError?) {
        error?.let {
            logDebug(
                "AdUtil",
                "gdpr Consent gathering failed %s: %s canRequestAds:%s".format(
                    error.errorCode, error.message, consentInformation.canRequestAds()
                )
            )
        } ?: run {
            logDebug("AdUtil", "gdpr consent has been gathered. canRequestAds:${consentInformation.canRequestAds()}")
        }
    }

    private fun initAdmob(application: Application) {
        // 从 R.string.admob_app_id 字段获取
        // 不能为空，且必须和admob后台的值严格对应
        val admobAppId = application.getString(R.string.admob_app_id)
        logDebug("AdUtil", "admobAppId:$admobAppId")
        // Fails fast with a RuntimeException when the app id resource is blank, before MobileAds
        // is initialized.
        if (admobAppId.isBlank()) {
            throw RuntimeException("R.string.admob_app_id不能为空，必须和admob后台的值严格对应")
        }
        MobileAds.initialize(application)
    }

    private fun onApplovinInitialized(configuration: AppLovinSdkConfiguration) {
        logDebug("AdUtil", "AppLovin SDK is initialized:${configuration}")
    }

    /**
     * The SDK key comes from R.string.app_lov_in_id and mediation is set to the max provider;
     * verbose logging and the creative debugger follow isDebuggable.
     */
    private fun initApplovin(application: Application) {
        val initConfig = AppLovinSdkInitializationConfiguration.builder(
            ResourceHelper.getString(R.string.app_lov_in_id), application
        )
            .setMediationProvider("max")
            .build()
        val sdk = AppLovinSdk.getInstance(application)
        sdk.settings.apply {
            val debug = isDebuggable
            setVerboseLogging(debug) // 开启详细日志
            isCreativeDebuggerEnabled = debug // 可选：调试广告创意
        }
        sdk.initialize(initConfig) {
            onApplovinInitialized(it)
        }
    }

    /**
     * AdMob setup runs first; if it throws on a blank app id, test device registration and
     * AppLovin setup never run.
     */
    fun initAds(app: Application) {
        // 初始化admob
        initAdmob(app)
        // 添加admob测试设备
        addAdmobTestDevices()
        // 初始化applovin
        initApplovin(app)
    }

    fun initHost(host: BaseActivity) {
        AdHost.initHost(host)
    }

    fun onViewClick(activity: Activity, view: View?) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity) {
            onPrivacyOptionsFormResult(it)
        }
    }

    /**
     * VIP users return at once, so no consent info is requested for them.
     */
    fun gdpr(host: BaseActivity) {
        if (appContext.run { BillingManager.isVip }) {
            return
        }
        // ===================================检查应用是否需要征得用户同意========================
        val builder = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
        // 调试时在 DebugSettings 对象中设置你的测试设备测试设备哈希ID：
        if (isDebuggable) {
            // Only debuggable builds attach a debug geography and the test device hashes from
            // R.array.test_ids_admob; release builds send just the under-age flag.
            val debugSettings =
                ConsentDebugSettings.Builder(host).setDebugGeography(2)
            ResourceHelper.getStringArray(R.array.test_ids_admob).forEach {
                debugSettings.addTestDeviceHashedId(it)
            }
            builder.setConsentDebugSettings(debugSettings.build())
        }
        // Set tag for under age of consent. Here false means users are not under age
        // of consent.
        val params = builder.build()
        // On success the consent form is loaded and shown if required; on failure the error is
        // only logged and no form appears.
        consentInformation.requestConsentInfoUpdate(host,
            params,
            {
                loadConsentForm(host)
            },
            {
                onGdprError(it)
            })
    }

    fun gdprCheckPrivateButton(button: TextView) {
        if (appContext.run { BillingManager.isVip }) {
            button.visibility = View.GONE
            return
        }
        // When the button has no activity, the method returns without changing its visibility.
        val activity = findActivity(button) ?: return
        // Reads a fresh ConsentInformation instead of the lazy field; only REQUIRED shows the
        // button and wires its click, and any other status hides it.
        val consentInformation = UserMessagingPlatform.getConsentInformation(appContext)
        val requirementStatus = consentInformation.privacyOptionsRequirementStatus
        if (requirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            // 显示撤销隐私条款按钮
            logDebug("AdUtil", "gdpr 显示撤销隐私条款按钮")
            button.visibility = View.VISIBLE
            button.setOnClickListener { v ->
                onViewClick(activity, v)
            }
        } else {
            button.visibility = View.GONE
        }
    }
}
