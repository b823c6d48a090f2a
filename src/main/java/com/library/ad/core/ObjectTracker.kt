/*
 * Holds two concurrent maps keyed by string, one of RequestManager and one of BaseAdRequest, each
 * created lazily on first access.
 */
package com.library.ad.core

import java.util.concurrent.ConcurrentHashMap

/**
 * 记录正在进行中的请求管理器和广告请求，避免同一组广告重复请求
 */
internal object ObjectTracker {

    private val managers: MutableMap<String, RequestManager> by lazy { createManagerMap() }

    private val requests: MutableMap<String, BaseAdRequest<*>> by lazy { createRequestMap() }

    fun createManagerMap(): MutableMap<String, RequestManager> = ConcurrentHashMap()

    fun createRequestMap(): MutableMap<String, BaseAdRequest<*>> = ConcurrentHashMap()

    fun addManager(key: String, manager: RequestManager) {
        managers[key] = manager
    }

    fun getManager(key: String): RequestManager? = managers[key]

    fun removeManager(key: String) {
        managers.remove(key)
    }

    fun addRequest(request: BaseAdRequest<*>) {
        // Requests are keyed by their own key, so a second request with the same key replaces the
        // first.
        requests[request.key] = request
    }

    fun getRequest(key: String): BaseAdRequest<*>? = requests[key]

    fun removeRequest(key: String) {
        requests.remove(key)
    }
}
