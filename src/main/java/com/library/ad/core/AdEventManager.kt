/*
 * Delivers ad show, click and close events by key on a dedicated background thread. Senders post
 * the key as a message, and the handler looks up the listener registered for that key and calls
 * it, so callbacks run off the caller's thread in posting order. A close event also drops the
 * listener, so later events for that key are ignored until addListener is called again.
 */
package com.library.ad.core

import android.os.Handler
import android.os.HandlerThread
import android.os.Message

import app.gallery.logDebug

/**
 * The HandlerThread is started inside the constructor argument so its looper exists before the
 * Handler is built.
 */
object AdEventManager : Handler(HandlerThread("AdEvent-Thread").run {
    start()
    looper
}) {
    private val adEventListeners = mutableMapOf<String, AdEventListener>()
    private const val SHOW = 0
    private const val CLICK = 1
    private const val CLOSE = 2

    private fun sendEvent(key: String?, what: Int) {
        key ?: return
        val msg = obtainMessage()
        msg.obj = key
        msg.what = what
        msg.sendToTarget()
    }

    fun addListener(key: String, listener: AdEventListener) {
        adEventListeners[key] = listener
    }

    override fun handleMessage(msg: Message) {
        val key = msg.obj?.toString()
        if (key != null) {
            val listener = adEventListeners[key]
            listener?.let {
                when (msg.what) {
                    SHOW -> {
                        it.onAdShow(key)
                        logDebug("AdEventManager", "Ad Show $key")
                    }
                    CLICK -> {
                        it.onAdClick(key)
                        logDebug("AdEventManager", "Ad Click $key")
                    }
                    CLOSE -> {
                        it.onAdClose(key)
                        adEventListeners.remove(key)
                        logDebug("AdEventManager", "Ad Close $key")
                    }
                }
            }
        }
    }

    fun sendClickEvent(key: String?) {
        sendEvent(key, CLICK)
    }

    fun sendCloseEvent(key: String?) {
        sendEvent(key, CLOSE)
    }

    fun sendShowEvent(key: String?) {
        sendEvent(key, SHOW)
    }
}
