/*
 * Declares ad show, click and close callbacks whose default bodies pass the listener and key to
 * AdEventHelper.
 */
package com.library.ad.core

import androidx.annotation.Keep

@Keep
interface AdEventListener {
    fun onAdShow(key: String) {
        AdEventHelper.notifyShow(this, key)
    }

    fun onAdClick(key: String) {
        AdEventHelper.notifyClick(this, key)
    }

    fun onAdClose(key: String) {
        AdEventHelper.notifyClose(this, key)
    }
}
