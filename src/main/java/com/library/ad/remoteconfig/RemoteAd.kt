/*
 * Turns a JSON array of ad entries into AdMob and AppLovin requests and hands them to AdLoader to
 * show, preload or check the cache. configToEntities parses and filters the entries. In debuggable
 * builds it first lets configForDebug rewrite each entry from forceEnableSource,
 * forceHighestPriority and the AdMob test-id switch. configToRequests then maps the remaining
 * entries through toRequest. Collapsible callers get a FamilyAdRequest fallback.
 */
package com.library.ad.remoteconfig

import android.text.TextUtils
import android.view.ViewGroup

import com.applovin.mediation.MaxAdFormat
import com.google.android.gms.ads.AdSize
import com.library.ad.admob.AdmobBannerRequest
import com.library.ad.admob.AdmobInterstitialRequest
import com.library.ad.admob.AdmobTestIds
import com.library.ad.applovin.AppLovinBannerRequest
import com.library.ad.applovin.AppLovinInterstitialRequest
import com.library.ad.core.AdEventListener
import com.library.ad.core.AdLoader
import com.library.ad.core.BaseAdRequest
import com.library.ad.core.BaseAdView.FrameConfig
import com.library.ad.core.RequestGlobalListener
import com.library.ad.family.FamilyAdRequest

import app.common.isDebuggable

import app.gallery.logDebug

import org.json.JSONArray
import org.json.JSONObject
import kotlin.reflect.KProperty

object RemoteAd {
  fun setForceHighestPriority(forceHighestPriority: String?) {
    this.forceHighestPriority = forceHighestPriority
  }

  fun getForceHighestPriority(): String? {
    return forceHighestPriority
  }

  fun getForceEnableSource(): MutableMap<String, Boolean> {
    return forceEnableSource
  }

  /**
   * 强制配置的某个source置顶展示，仅Debug下有效
   */
  private var forceHighestPriority: String? = null

  /**
   * 本地强制开关配置，仅Debug下有效 key：source， value:true开启false关闭null顺延默认规则
   */
  private val forceEnableSource: MutableMap<String, Boolean> = mutableMapOf()

  /**
   * Mutates the entry before it is filtered, so a forced false makes configToEntities drop it, and
   * a forced true keeps an entry whose JSON said enable false.
   */
  private fun configForDebug(json: JSONObject) {
    if (isDebuggable) {
      val source = json.optString("source")
      forceEnableSource[source]?.let {
        logDebug("RemoteAd", "强制${if (it) "开启" else "关闭"}配置：json:$json")
        json.put("enable", it)
      }
      // Only banner, interstitial and native am entries get a test unit id; other types keep their
      // configured unitId.
      if (source == "am" && AdmobTestIds.INSTANCE.forceEnable) {
        when (json.optString("type")) {
          "banner" -> AdmobTestIds.BANNER
          "interstitial" -> AdmobTestIds.INTERSTITIAL
          "native" -> AdmobTestIds.NATIVE
          else -> null
        }?.let { json.put("unitId", it) }
      }
      if (source == forceHighestPriority) {
        // 1000 outranks only entries whose configured priority is lower.
        json.put("priority", 1000)
      }
    }
  }

  /**
   * Returns null for null or unparseable input; otherwise it returns a list, possibly empty, of
   * enabled and valid entries in array order. An element that is not an object is logged and
   * skipped without stopping the loop.
   */
  private fun configToEntities(jsonArray: String?): MutableList<AdEntity>? {
    if (jsonArray == null) return null
    (try {
      JSONArray(jsonArray)
    } catch (_: Exception) {
      null
    })?.let { array ->
      return mutableListOf<AdEntity>().apply {
        for (index in 0 until array.length()) {
          try {
            array.getJSONObject(index).apply {
              configForDebug(this)
              // Entries without an enable key count as enabled.
              if (optBoolean("enable", true)) {
                AdEntity(this).apply {
                  if (isValid) add(this)
                }
              } else {
                logDebug("RemoteAd", "配置未启用：$this")
              }
            }
          } catch (_: Exception) {
            logDebug("RemoteAd", "配置解析失败：$jsonArray")
          }
        }
      }
    }
    return null
  }

  /**
   * Pairs of source and type that toRequest does not support yield null and are skipped.
   * Conversion errors are rethrown only in debuggable builds.
   */
  private fun configToRequests(
    jsonArray: String?,
    size: AdSize = AdSize.MEDIUM_RECTANGLE,
    alSize: MaxAdFormat = MaxAdFormat.BANNER,
    isCollapsible: Boolean = false,
  ): MutableList<BaseAdRequest<*>> {
    mutableListOf<BaseAdRequest<*>>().apply {
      configToEntities(jsonArray)?.apply {
        forEach { entity ->
          (try {
            entity.toRequest(size, alSize)
          } catch (e: Exception) {
            if (isDebuggable) throw e
            null
          })?.let { add(it) }
        }
      }
      // The fallback has priority 0, so even an empty or invalid config yields one request.
      if (isCollapsible) {
        add(FamilyAdRequest().priority(0))
      }
    }.let {
      return it
    }
  }

  fun loadConfig(
    jsonArray: String?,
    amSize: AdSize = AdSize.MEDIUM_RECTANGLE,
    alSize: MaxAdFormat = MaxAdFormat.BANNER,
    adContainer: ViewGroup,
    frameConfig: FrameConfig? = FrameConfig(),
    globalListener: RequestGlobalListener? = null,
    eventListener: AdEventListener? = null,
    isCollapsible: Boolean = false,
  ) {
    val requests = configToRequests(jsonArray, amSize, alSize, isCollapsible)
    // With no requests, no loader is created and the container is left untouched.
    if (requests.isEmpty()) return
    AdLoader.with(*requests.toTypedArray()).show(frameConfig, adContainer, globalListener, eventListener)
  }

  fun preloadConfig(
    jsonArray: String?,
    amSize: AdSize = AdSize.MEDIUM_RECTANGLE,
    alSize: MaxAdFormat = MaxAdFormat.BANNER
  ) {
    val requests = configToRequests(jsonArray, amSize, alSize)
    if (requests.isEmpty()) return
    AdLoader.with(*requests.toTypedArray()).preload()
  }

  /**
   * Returns true at the first entry, in array order, whose unitId has a cached ad.
   */
  fun hasCacheConfig(jsonConfig: String): Boolean {
    configToEntities(jsonConfig)?.forEach { entity ->
      val unitId = entity.unitId
      if (!TextUtils.isEmpty(unitId)) {
        if (AdLoader.hasCache(unitId)) {
          return true
        }
      }
    }
    return false
  }

  fun showConfig(
    jsonConfig: String,
    adContainer: ViewGroup?,
    frameConfig: FrameConfig? = FrameConfig(),
    globalListener: RequestGlobalListener? = null,
    listener: AdEventListener? = null,
    isCollapsible: Boolean = false,
  ) {
    // Collects the unitIds of enabled, valid entries without checking the source and type pair.
    mutableListOf<String>().apply {
      configToEntities(jsonConfig)?.apply {
        forEach { entity ->
          val unitId = entity.unitId
          if (!TextUtils.isEmpty(unitId)) {
            add(unitId)
          }
        }
      }
    }.also { list ->
      if (list.isNotEmpty()) {
        list.forEach { unitId ->
          if (AdLoader.hasCache(unitId)) {
            // When any one id is cached, the loader gets every collected id, not only the cached
            // one.
            AdLoader.with(*list.toTypedArray()).show(
              frameConfig,
              adContainer,
              globalListener,
              listener,
            )
            return
          }
        }
      }
    }
    // Reached only when no collected id was cached.
    if (isCollapsible) {
      AdLoader.with(FamilyAdRequest()).show(frameConfig, adContainer, globalListener, listener)
    }
  }

  /**
   * True when at least one enabled, valid entry exists, even if configToRequests would build no
   * request from it.
   */
  fun isEnabled(jsonConfig: String): Boolean {
    return !configToEntities(jsonConfig).isNullOrEmpty()
  }
}

/**
 * Lets a JSONObject back a delegated property: val x: Int by json reads opt("x") and casts it. For
 * a non-null type, the cast throws on a missing key or a mismatched value type.
 */
inline operator fun <reified V> JSONObject.getValue(thisRef: Any?, property: KProperty<*>): V {
    return opt(property.name) as V
}

/**
 * Only am and al sources with banner or interstitial types give a request; native and anything
 * else return null. An AppLovin banner gets true only when alSize is MREC.
 */
fun AdEntity.toRequest(amSize: AdSize = AdSize.MEDIUM_RECTANGLE, alSize: MaxAdFormat = MaxAdFormat.MREC): BaseAdRequest<*>? {
    val request = when (source) {
        "am" -> when (type) {
            "banner" -> AdmobBannerRequest(unitId, amSize)
            "interstitial" -> AdmobInterstitialRequest(unitId)
            else -> null
        }

        "al" -> when (type) {
            "banner" -> AppLovinBannerRequest(unitId, alSize == MaxAdFormat.MREC)
            "interstitial" -> AppLovinInterstitialRequest(unitId)
            else -> null
        }

        else -> null
    }

    // Applies the entry's priority, which is 0 when absent.
    return request?.priority(priority)
}
