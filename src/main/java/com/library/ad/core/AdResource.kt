/*
 * Wraps loaded ad data with its expiry time and read limit, and binds it into a container through
 * a view class created by reflection. The resource is available only while its time is unexpired
 * and its read count is within the limit.
 */
package com.library.ad.core

import android.view.ViewGroup

import com.library.ad.AdUtil

import app.common.isDebuggable

import java.util.concurrent.atomic.AtomicInteger

import app.gallery.logDebug

class AdResource<AdData> internal constructor(
    val key: String,
    val data: AdData,
    private val mAdViewClass: Class<out Any>?,
    private val mViewExtra: String?,
    private val mExpireTime: Long,
    private val mMaxShowTimes: Int
) {
    /**
     * Starts at 1 and rises on every into call, so with a limit of 1 the resource is available
     * once: after one into the count is 2, which exceeds 1.
     */
    private var mShowTimes = AtomicInteger(1)

    fun into(container: ViewGroup?, config: BaseAdView.FrameConfig?): Boolean {
        var adView: BaseAdView<*>? = null
        mShowTimes.getAndIncrement()
        mAdViewClass?.let {
            try {
                // The view class is built by reflection through its no-arg constructor;
                // failures are rethrown in debuggable builds and otherwise leave adView null.
                val declaredConstructor = it.getDeclaredConstructor().apply { isAccessible = true }
                val newInstance = declaredConstructor.newInstance()
                adView = newInstance as? BaseAdView<*>
            } catch (e: Exception) {
                if (isDebuggable) {
                    throw e
                }
            }
        }

        // The count was already increased above, so a read is used up even when ads are forbidden
        // or no view was created.
        if (AdUtil.forbiddenAd()) {
            logDebug(AdLoader.TAG, "VIP或GDPR禁止显示广告")
        } else if (adView == null) {
            logDebug(AdLoader.TAG, "加载广告布局实例失败,请检查请求ID:$key 的布局设置是否正确")
        } else {
            val view = adView!!
            view.setExtra(mViewExtra)
            val result = view.bindData(container, key, data, config)

            if (!result) {
                logDebug(AdLoader.TAG, "绑定失败 " + view.javaClass.simpleName + " ID:" + key)
            }

            return result
        }

        return false
    }

    val isAvail: Boolean
        get() = mExpireTime > System.currentTimeMillis() && mShowTimes.get() <= mMaxShowTimes

    fun destroy() {
    }
}
