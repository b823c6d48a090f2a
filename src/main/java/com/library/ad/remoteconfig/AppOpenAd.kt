/*
 * Reads a JSON app-open ad config and, if ads are not forbidden and the entry is enabled with a
 * unitId, builds an AdMob or AppLovin open-ad object and registers it for activity lifecycle
 * callbacks. In debuggable builds, forceEnableType can override both the enable flag and the type.
 * hasInit is set only after registration, so later calls do nothing once an ad is registered.
 */
package com.library.ad.remoteconfig

import android.graphics.drawable.Drawable

import com.library.ad.AdUtil
import com.library.ad.admob.AdmobOpenAd
import com.library.ad.admob.AdmobTestIds
import com.library.ad.applovin.AppLovinOpenAd

import app.common.appContext
import app.common.isDebuggable

import app.gallery.logDebug

import org.json.JSONObject

object AppOpenAd {
  private var hasInit = false

  val forceEnableType: MutableMap<String, Boolean> by lazy { mutableMapOf<String, Boolean>() }

  interface IForceStopLoadingUI {
    fun forceStopLoading()
  }

  fun config(loadingDrawable: Drawable, adConfig: String, vararg excludeClasses: Class<*>) {
    logDebug("AppOpenAd", "adConfig=$adConfig")
    // Unparseable config is silently ignored and hasInit stays false, so a later call can still
    // register.
    if (!AdUtil.forbiddenAd() && !hasInit) {
      (try {
        JSONObject(adConfig)
      } catch (_: Exception) {
        null
      })?.let { json ->
        val unitId: String
        val type: String
        val cacheTime: Int
        // If any forced value exists, the JSON enable flag is ignored: {am:false} disables the ad,
        // and {am:true} enables it with type am.
        val enable = when {
          isDebuggable && forceEnableType.isNotEmpty() -> {
            val am = forceEnableType["am"]
            val al = forceEnableType["al"]
            logDebug("AppOpenAd", "Debug启用了强制配置am:$am al:$al")
            if (am == true && al == true) {
              throw IllegalArgumentException("AppOpenAd配置错误，am和al不能同时启用，请检查配置")
            }
            if (am == true) {
              json.put("type", "am")
            }
            if (al == true) {
              json.put("type", "al")
            }
            am == true || al == true
          }
          else -> {
            // Without an enable key, the ad is on in debuggable builds and off otherwise.
            json.optBoolean("enable", isDebuggable)
          }
        }

        unitId = json.optString("unitId")

        if (enable) {
          if (!unitId.isBlank()) {
            type = json.optString("type", "am")
            // Any type other than am, such as al, selects AppLovin. Minutes become milliseconds,
            // so the defaults 210 and 240 give 12,600,000 and 14,400,000 ms. Debuggable builds use
            // the AdMob test id instead of unitId.
            val intervalMinute = json.optInt("intervalMinute", 210)
            cacheTime = json.optInt("cacheMinute", 4 * 60)
            logDebug("AppOpenAd", "unitId=$unitId cacheTime=$cacheTime isTypeAm=${type == "am"}")
            (if (type == "am")
              AdmobOpenAd(loadingDrawable, if (isDebuggable) AdmobTestIds.APP_OPEN_AD else unitId, intervalMinute * 60 * 1000L, cacheTime * 60 * 1000L, excludeClasses)
            else
              AppLovinOpenAd(loadingDrawable, unitId, intervalMinute * 60 * 1000L, cacheTime * 60 * 1000L, excludeClasses))
                .let {
                  hasInit = true
                  appContext.registerActivityLifecycleCallbacks(it)
                }
          }
        }
      }
    }
  }
}
