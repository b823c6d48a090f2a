/*
 * Decides whether a cross-promotion ad may be shown and which app it promotes, keeping frequency
 * limits in shared preferences. show first calls canShow, which resets counters after an app
 * version increase and then enforces the count and interval limits. It then picks the first
 * acceptable FamilyAd from the config flags and opens SelfAdDialog on a live activity. The dialog
 * calls onAdShow back to record the display. parseConfig turns a JSON string into a Config and
 * falls back to the defaults on any failure.
 */
package com.library.ad.self

import android.annotation.SuppressLint
import android.app.Activity
import app.gallery.SharedPrefDelegate
import app.gallery.SharedPrefsBatch
import app.gallery.getVersionCode
import app.gallery.isActivityAlive
import app.gallery.logDebug
import app.resources.ResourceHelper.getStringArray
import com.mimevan.editor.gif.R
import com.library.ad.family.FamilyAd
import com.library.ad.family.isInstalled
import org.json.JSONObject

@SuppressLint("CommitPrefEdits", "StaticFieldLeak")
object SelfAd {

    private const val PREF_FILE_NAME = "self_ad"
    /**
     * adShownAppVersion and shownAppPackageSet name PREF_FILE_NAME, while lastShownTime and
     * shownTimes are declared without it.
     */
    private var adShownAppVersion by SharedPrefDelegate(0,PREF_FILE_NAME)
    private var lastShownTime by SharedPrefDelegate(0L)
    private var shownTimes by SharedPrefDelegate(0)
    private var shownAppPackageSet by SharedPrefDelegate(mutableSetOf<String>(),PREF_FILE_NAME)

    internal fun onAdShow(packageName: String) {
        // The batch groups the time, count and package-set writes into one commit.
        SharedPrefsBatch.beginBatch()
        lastShownTime = System.currentTimeMillis()
        shownTimes++
        shownAppPackageSet = shownAppPackageSet.toMutableSet().apply { add(packageName) }
        SharedPrefsBatch.commitBatch()
    }
    private fun canShow(config: Config): Boolean {


        val appVersion = getVersionCode()
        // The stored version starts at 0, so the first run also resets. After that, each higher
        // version code gets a fresh quota and an empty shown-package set.
        if (adShownAppVersion < appVersion) {
            logDebug("SelfAd", "版本升级，重置SelfAd数据")
            SharedPrefsBatch.beginBatch()
            adShownAppVersion = appVersion
            lastShownTime = 0L
            shownTimes = 0
            shownAppPackageSet = mutableSetOf()
            SharedPrefsBatch.commitBatch()
        }

        // With maxTimes 3, a fourth call returns false until the next version upgrade resets
        // shownTimes.
        if (shownTimes >= config.maxTimes) {
            logDebug("SelfAd", "已达最大展示次数，不展示")
            return false
        }
        // 距离上次的时间间隔要大于限制的展示间隔
        if (System.currentTimeMillis() - lastShownTime < config.showInterval) {
            logDebug("SelfAd", "距上次展示时间太短，不展示")
            return false
        }

        return true
    }


    /**
     * 拿取需要进行推广的app并根据每个条件进行筛选
     */
    private fun pickFamilyAd(adFlags: Array<String>): FamilyAd? {
        if (adFlags.isEmpty()) return null
        // Every flag is parsed up front. Unparseable flags become null and are rejected, and the
        // first match in array order wins, so flag order sets priority.
        return adFlags.map {
            FamilyAd.parseFlag(it)
        }.firstOrNull {
            (it != null && !it.isInstalled && !shownAppPackageSet.contains(it.packageName)).also { isUsable ->
                logDebug("FamilyAd", "pickFamilyAd 是否符合条件:$isUsable ${it?.flag}")
            }
        }
    }


    fun parseConfig(jsonString: String): SelfAd.Config {
        val adFlags = mutableListOf<String>()
        return try {
            val json = JSONObject(jsonString)
            val configKeywords = json.optJSONArray("adFlags")
            // A missing adFlags array makes the !! throw, and a non-string element fails the cast.
            // Either way the catch below returns a default Config.
            for (i in 0 until configKeywords!!.length()) {
                adFlags.add(configKeywords.get(i) as String)
            }

            // The default count is the number of flags read from JSON. For example, 2 flags give
            // maxTimes 2, even though the final array holds 3.
            val maxTimes = json.optInt("maxTimes",adFlags.size)
            val betweenHours = json.optInt("intervalHours",24)

            // Placed at index 0, this flag is the first one pickFamilyAd checks.
            adFlags.add(0,"gif33")
            SelfAd.Config(adFlags.toTypedArray(),maxTimes, betweenHours)
        } catch (e: Exception) {
            logParseFailure(jsonString, e)
            null
        } ?: SelfAd.Config()
    }

    private fun logParseFailure(jsonString: String, e: Exception) {
        logDebug(
            "SelfAd",
            "解析SelfAd配置失败：$jsonString"  )
    }
    data class Config(
        val adFlags: Array<String> = getStringArray(R.array.self_ad_flags),
        val maxTimes: Int = adFlags.size, // 展示的最大次数
        val intervalHours: Int = 24, // 每两次之间的间隔
    ) {
        val showInterval: Long
            get() = intervalHours * 3600 * 1000L

        /**
         * These are overridden because data-class equality compares arrays by reference. Here
         * adFlags is compared by content.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Config

            if (!adFlags.contentEquals(other.adFlags)) return false
            if (maxTimes != other.maxTimes) return false
            return intervalHours == other.intervalHours
        }

        override fun hashCode(): Int {
            var result = adFlags.contentHashCode()
            result = 31 * result + maxTimes
            result = 31 * result + intervalHours
            return result
        }
    }

    interface OnEventListener {
        fun onShow()
        fun onConfirm()
        fun onCancel()
    }

    /**
     * @param eventListener 可以为null
     * @param onDismiss 可以为null
     */
    fun show(
        activity: Activity?,
        eventListener: OnEventListener? = null,
        config: SelfAd.Config = SelfAd.Config(),
        onDismiss: ((dialog: SelfAdDialog) -> Unit)? = null
    ): Boolean {
        logDebug("SelfAd","config:$config")
        if (!canShow(config)) {
            logDebug("SelfAd", "当前版本的app已经展示过SelfAd，不推广")
            return false
        }

        // 拿去需要推广的app
        val familyAd = pickFamilyAd(config.adFlags)
        if (familyAd == null) {
            logDebug("SelfAd", "SelfAd没有满足推广条件的app，不推广")
            return false
        }

        // The limit checks and selection run first. A null or dead activity then returns false
        // without recording anything, since only the dialog calls onAdShow.
        if (activity != null && isActivityAlive(activity)) {
            logDebug("SelfAd", "SelfAd展示广告：$familyAd")
            SelfAdDialog(activity, eventListener, familyAd, onDismiss).show()
            return true
        }
        return false
    }

}
