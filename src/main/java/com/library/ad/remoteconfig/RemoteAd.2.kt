package com.library.ad.remoteconfig

import com.applovin.mediation.MaxAdFormat
import com.google.android.gms.ads.AdSize
import com.library.ad.admob.AdmobBannerRequest
import com.library.ad.admob.AdmobInterstitialRequest
import com.library.ad.applovin.AppLovinBannerRequest
import com.library.ad.applovin.AppLovinInterstitialRequest
import com.library.ad.core.BaseAdRequest
import kotlin.reflect.KProperty
import org.json.JSONObject

/**
 * Property delegate over a JSONObject: the property name is the JSON key, and a missing key yields
 * null, so a non-null V throws on read.
 */
inline operator fun <reified V> JSONObject.getValue(thisRef: Any?, property: KProperty<*>): V {
    return opt(property.name) as V
}

/**
 * Returns null for any source or type other than "am"/"al" and "banner"/"interstitial"; only an
 * exact MREC format selects the MREC AppLovin banner.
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

    return request?.priority(priority)
}
