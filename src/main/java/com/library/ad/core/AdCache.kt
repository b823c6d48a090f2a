/*
 * Keeps available ad resources by key; a lookup that finds an expired or used-up entry destroys
 * and removes it before reporting it unavailable.
 */
package com.library.ad.core

import java.util.HashMap

internal object AdCache {
    private val mCache = HashMap<String, AdResource<*>>(20)

    fun <AdData> cache(res: AdResource<out AdData>?): Boolean {
        if (res == null) return false
        // Only available resources are stored, replacing any entry with the same key.
        return res.isAvail.also {
            if (it) {
                mCache[res.key] = res
            }
        }
    }

    fun clear() {
        mCache.clear()
    }

    operator fun get(key: String): AdResource<*>? {
        // Goes through isAvail, so a stale entry is evicted and null is returned.
        return if (isAvail(key)) {
            mCache[key]
        } else null
    }

    fun isAvail(key: String): Boolean {
        val res = mCache[key]
        if (res != null) {
            val isAvail = res.isAvail
            if (!isAvail) {
                res.destroy()
                mCache.remove(key)
            }

            return isAvail
        }

        return false
    }

    fun remove(key: String) {
        mCache.remove(key)
    }
}
