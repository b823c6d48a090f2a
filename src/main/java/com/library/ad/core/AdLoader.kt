/*
 * Entry point for ad loading: cache calls forward to AdCache, and with builds a RequestManager
 * from ad keys or from requests.
 */
package com.library.ad.core

import android.text.TextUtils

/**
 *
 * 支持优先级
 *
 * 缓存机制
 */
object AdLoader {

    const val TAG = "MyAdLoader"

    /**
     * 清空缓存
     */
    fun clearCache() {
        AdCache.clear()
    }

    /**
     * 读取本地缓存
     */
    fun <AdData> getCache(key: String): AdData? {
        val res = AdCache[key] ?: return null
        if (res.isAvail) {
            // Calling into with no container increases the read count, so each successful getCache
            // uses up one of the resource's allowed reads.
            res.into(null, null)
            return res.data as AdData
        }
        return null
    }

    /**
     * 缓存中是否有可用的广告数据
     */
    fun hasCache(key: String): Boolean {
        return AdCache.isAvail(key)
    }

    /**
     * 移除本地缓存
     */
    fun removeCache(key: String) {
        AdCache.remove(key)
    }

    /**
     * 根据广告ID集合创建一个管理器对象
     */
    fun with(vararg adKeys: String): RequestManager {
        return RequestManager(arrayOf(*adKeys))
    }

    /**
     * 根据广告请求创建一个管理器对象
     * 如果相同的广告请求正在请求中，会重用这个管理器对象
     */
    fun with(vararg adRequests: BaseAdRequest<*>): RequestManager {
        val keys = adRequests.map { it.key }
        // For requests keyed a and b the mark is a_b, and a manager already tracked under that
        // mark is reused.
        val mark = TextUtils.join("_", keys)
        val manager = ObjectTracker.getManager(mark)
        return manager ?: RequestManager(arrayOf(*adRequests))
    }

}
