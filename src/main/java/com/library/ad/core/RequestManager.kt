/*
 * Loads one ad for a set of request keys, trying the cache first and then network requests tier by
 * tier from the highest priority down. Each request reports back through the shared inner listener
 * to checkResult. checkResult starts the next tier once the current one has all failed, or hands
 * the first success to requestFinished. requestFinished reports and binds only once per manager,
 * guarded by mFinished, and caches any later success. Loading begins with preload or show, and a
 * manager built from keys alone only consults the cache.
 */
package com.library.ad.core

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import app.gallery.findActivity
import app.gallery.logDebug
import java.lang.ref.WeakReference
import java.util.SortedMap

/**
 * 请求管理类
 * 1.请求广告
 * 2.缓存数据
 */
class RequestManager {
    /**
     * Request keys joined with underscores, e.g. keys a and b give a_b; this is the key the
     * manager is tracked under in ObjectTracker.
     */
    private val mKey: String
    private val mRequestKeys: Array<String>
    private var mFrameConfig: BaseAdView.FrameConfig? = null
    private var mAdContainer: WeakReference<ViewGroup>? = null
    private var mAdEventListener: AdEventListener? = null
    private var mRequestGlobalListener: RequestGlobalListener? = null
    /**
     * Requests grouped by priority in ascending order; null for a manager built from keys alone,
     * which makes start settle from the cache only.
     */
    private var mRequestMap: SortedMap<Int, List<BaseAdRequest<*>>>? = null
    /**
     * Requests of the tier in flight; a failure removes its request, and when the list empties the
     * next tier starts.
     */
    private var mCurrentRequestList: MutableList<BaseAdRequest<*>>? = null
    /**
     * Set once the outcome is reported; after that realRequest does nothing and late successes go
     * to AdCache.
     */
    private var mFinished = false
    private var mPreload = false //预加载

    companion object {
        const val TAG = "MyAdLoader"
        @JvmStatic
        fun trackAndRequest(manager: RequestManager) {
            // Registered under mKey before the first tier starts; requestFinished removes it when
            // the outcome is reported.
            ObjectTracker.addManager(manager.mKey, manager)
            manager.realRequest()
        }

        @JvmStatic
        fun finishFromCache(manager: RequestManager) {
            manager.mRequestGlobalListener?.onFinish(false)
            logDebug(TAG, "本次请求全部结束", "只从缓存请求广告失败")
        }
    }

    private val mInnerRequestListener = object : InnerRequestListener {
        override fun onFailure(adRequest: BaseAdRequest<*>) {
            // checkResult starts the next tier once every request of this one has failed.
            checkResult(adRequest)
        }

        override fun onSuccess(
            adRequest: BaseAdRequest<*>,
            resource: AdResource<*>,
            fromTimeout: Boolean
        ) {
            checkResult(adRequest, resource, fromTimeout)
        }
    }

    constructor(requests: Array<BaseAdRequest<*>>) {
        mRequestKeys = requests.map { it.key }.toTypedArray()
        mKey = TextUtils.join("_", mRequestKeys)
        // Example: priorities 1, 1 and 5 give {1=[a, b], 5=[c]}; c is tried first, and a and b
        // together only if c fails.
        mRequestMap = requests.groupBy { it.mPriority }.toSortedMap()
    }

    constructor(keys: Array<String>) {
        mRequestKeys = keys
        mKey = TextUtils.join("_", keys)
    }

    /**
     * Checks AdCache for each key in constructor order; the first hit ends the whole request with
     * no network call, and onCacheMiss runs only when every key misses.
     */
    private fun cacheRequest(onCacheMiss: () -> Unit) {
        for (s in mRequestKeys) {
            val resource = AdCache.get(s)
            logDebug(TAG, "开始从缓存请求", "请求ID:$s")
            if (resource != null) {
                requestFinished(resource, fromCache = true)
                return
            } else {
                logDebug(TAG, "从缓存请求失败", "请求ID:$s")
            }
        }
        onCacheMiss()
    }

    private fun checkResult(
        request: BaseAdRequest<*>,
        resource: AdResource<*>? = null,
        fromTimeout: Boolean = false
    ) {
        if (resource == null) {
            //请求回调中会移除对象
            mCurrentRequestList?.remove(request)
            if (mCurrentRequestList?.isEmpty() == true) {
                realRequest()
            }
        } else {
            requestFinished(resource, fromTimeout)
        }
    }

    /**
     * 开始请求具体逻辑
     */
    private fun realRequest() {
        if (mFinished || mRequestMap == null) return

        // No tiers left means every tier has failed, so the outcome is reported as a failure with
        // no resource.
        if (mRequestMap?.isEmpty() == true) {
            requestFinished()
            return
        }
        // lastKey is the highest priority remaining, and removing it means each tier is tried at
        // most once.
        val last = mRequestMap!!.remove(mRequestMap!!.lastKey())
        // The tier is listed before its requests start, so one that fails at once is counted.
        mCurrentRequestList = last?.toMutableList()
        last?.forEach { startAdRequest(it) }
    }

    /**
     * 请求全部结束,
     * @param resource 可空，null表示全部失败
     * @param fromTimeout 是否来自超时请求
     */
    private fun requestFinished(
        resource: AdResource<*>? = null,
        fromTimeout: Boolean = false,
        fromCache: Boolean = false
    ) {
        // A success arriving after the outcome, such as a slower request of the same tier, is kept
        // in the cache for a later load.
        if (mFinished) {
            logDebug(
                TAG, "请求成功且未超时,但本次请求已全局结束,数据放入缓存",
                "请求ID:${resource?.key} 实体:${resource?.data}"
            )
            AdCache.cache(resource)
            return
        }
        val adExist = resource != null
        mRequestGlobalListener?.onFinish(adExist)

        logDebug(
            TAG, "本次请求全部结束",
            "请求ID:${resource?.key}",
            "是否成功:$adExist",
            "是否来自超时请求:$fromTimeout",
            "是否来自缓存:$fromCache"
        )

        //避免重复请求
        ObjectTracker.removeManager(mKey)
        mFinished = true

        if (resource != null) {
            val adContainer = (mAdContainer?.get())
            // Preloads never bind; a missing container or an into that returns false also falls
            // through to caching the ad.
            if (!mPreload && resource.into(adContainer, mFrameConfig)) {
                mAdEventListener?.let { AdEventManager.addListener(resource.key, it) }
                logDebug(TAG, "广告数据绑定到界面", "请求ID:${resource.key}")
            } else {
                AdCache.cache(resource)
                logDebug(TAG, "广告容器不存在或绑定操作失败,数据放入缓存", "请求ID:${resource.key}")
            }
        }

        // Drops untried tiers so nothing further can be started.
        mRequestMap?.clear()
    }

    private fun startAdRequest(request: BaseAdRequest<*>) {
        request.mInnerRequestListener = mInnerRequestListener

        // If a request with the same key is already tracked, it is taken over via replacedBy
        // instead of starting a second one; the listener is set first in either case.
        ObjectTracker.getRequest(request.key)?.let { sourceRequest ->
            logDebug(TAG, "存在Id为${sourceRequest.key}的请求，替换当前请求")
            sourceRequest.replacedBy(request)
            return
        }

        logDebug(TAG, "不存在Id为${request.key}的请求，发起新的请求")
        // The activity comes from the container, so it is null for a preload or once the container
        // has been collected.
        val adActivity: Activity? = mAdContainer?.get()?.let { findActivity(it) }
        request.start(adActivity)
    }

    fun preload(
        globalListener: RequestGlobalListener? = null,
    ) {
        mPreload = true
        start(null, globalListener, null)
    }

    fun show(
        config: BaseAdView.FrameConfig?,
        container: ViewGroup? = null,
        globalListener: RequestGlobalListener? = null,
        eventListener: AdEventListener? = null,
    ) {
        mPreload = false
        mFrameConfig = config

        start(container, globalListener, eventListener)
    }

    private fun start(
        container: ViewGroup?,
        globalListener: RequestGlobalListener?,
        eventListener: AdEventListener?,
    ) {
        // A null container keeps any earlier one; it is held weakly so the manager does not keep
        // the view alive.
        container?.let { mAdContainer = WeakReference(container) }
        mRequestGlobalListener = globalListener
        mAdEventListener = eventListener
        globalListener?.onStart()

        when (mRequestMap) {
            null -> cacheRequest { finishFromCache(this) }
            else -> cacheRequest { trackAndRequest(this) }
        }
    }
}
