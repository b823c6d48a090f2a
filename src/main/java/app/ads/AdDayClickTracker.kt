/*
 * Counts ad clicks per calendar day and reports the daily total to analytics. Settings come from
 * the remote JSON "fun_ads_controller", with bundled defaults as the fallback; debuggable builds
 * rethrow parse errors, while other builds use fixed values instead. onAdClick keeps "time,count"
 * in the "ads" preferences and restarts at 1 on a new day. Once the count reaches maxClicks it
 * calls reportDayClicks, which logs at most one event per day. isUnderDailyLimit reads the same
 * stored pair.
 */
package app.ads

import android.os.Bundle
import analytics.Analytics
import analytics.FirebaseConfig
import app.common.isDebuggable
import config.DefaultConfig
import remoteconfig.RemoteConfig
import app.gallery.SharedPrefDelegate
import app.gallery.logDebug
import app.common.isSameDay
import com.library.ad.core.AdEventListener
import org.json.JSONObject

public object AdDayClickTracker : AdEventListener {
    internal val config: String = RemoteConfig.getInstance()
        .getString("fun_ads_controller")
        .let {
            // An empty remote value means none was fetched, so the bundled default is used.
            if (it.length == 0) {
                DefaultConfig.defaults["fun_ads_controller"].toString()
            } else {
                it
            }
        }

    // Click counts at which a daily report may be sent
    private val reportDays: List<Int> = try {
        val json = JSONObject(config)
        val array: String? = try {
            json.getString("day_clicks_report")
        } catch (e: Exception) {
            if (isDebuggable) {
                throw e
            }
            null
        }
        val parts = array?.split(",")
        if (parts != null && parts.isNotEmpty()) {
            // "3, 6" gives [3, 6]; a non-numeric part throws, and outside debuggable builds the
            // list falls back to 5, 8, 10.
            parts.map { it.trim().toInt() }
        } else {
            null
        }
    } catch (e: Exception) {
        if (isDebuggable) {
            throw e
        }
        null
    } ?: arrayListOf(5, 8, 10)

    private val maxClicks: Int = try {
        JSONObject(config).optInt("day_max_clicks", 10)
    } catch (e: Exception) {
        if (isDebuggable) {
            throw e
        }
        null
    } ?: 10

    private val blackList: String = try {
        JSONObject(config).optString("black_list")
    } catch (e: Exception) {
        if (isDebuggable) {
            throw e
        }
        null
    } ?: ""

    // Stored as "<last click time>,<clicks that day>"
    public var adDayClicks: String by SharedPrefDelegate("${System.currentTimeMillis()},0", "ads")

    public var adDayClicksReportedTime: Long by SharedPrefDelegate(0L, "ads")

    public val isUnderDailyLimit: Boolean
        get() {
            val clicks: Int? = try {
                // A stored time from another day counts as 0 clicks, so with maxClicks 10 a pair
                // "yesterday,12" still returns true, while "today,10" returns false.
                val strings = adDayClicks.split(",")
                val date = strings[0]
                val times = strings[1]
                val time = date.toLong()
                if (isSameDay(time, System.currentTimeMillis())) {
                    times.toInt()
                } else {
                    0
                }
            } catch (e: Exception) {
                if (isDebuggable) {
                    throw e
                }
                null
            }
            return (clicks ?: 0) < maxClicks
        }

    public fun reportDayClicks(clicks: Int, time: Long): Unit {
        try {
            // Storing the report time below limits reports to the first qualifying click of each
            // day.
            if (!isSameDay(time, adDayClicksReportedTime)) {
                // Highest threshold the click count has reached
                val reportDay = reportDays.sortedDescending().firstOrNull { clicks >= it }
                if (reportDay != null) {
                    val event = "ad_day_clicks_$reportDay"
                    logDebug("AdDayClicks", "report " + event + " times=" + clicks + " appId=" + FirebaseConfig.firebaseAppId)
                    adDayClicksReportedTime = time
                    val builder = Bundle()
                    builder.putInt("count", clicks)
                    builder.putString("id", FirebaseConfig.firebaseAppId)
                    Analytics.logEvent(builder, event)
                }
            }
        } catch (e: Exception) {
            if (isDebuggable) {
                throw e
            }
        }
    }

    override fun onAdClick(key: String) {
        try {
            val strings = adDayClicks.split(",")
            val date = strings[0]
            val oldTimes = strings[1]
            val now = System.currentTimeMillis()
            // Stored "T,3" with T today gives 4; a T from an earlier day restarts the count at 1.
            val newTimes = if (isSameDay(date.toLong(), now)) {
                oldTimes.toInt() + 1
            } else {
                1
            }
            adDayClicks = "$now,$newTimes"
            logDebug("AdDayClicks", "oldTimes=" + oldTimes + " newTimes=" + newTimes)
            // Reports start only at maxClicks, so a threshold below it is used only when no
            // threshold lies between maxClicks and the count.
            if (newTimes >= maxClicks) {
                reportDayClicks(newTimes, now)
            }
        } catch (e: Exception) {
            if (isDebuggable) {
                throw e
            }
        }
    }
}
