/*
 * Passes ad show, click and close events, each tagged with the ad's key and an optional listener,
 * from the notify methods to the matching on handler.
 */
package com.library.ad.core

/**
 * 广告事件帮助类
 */
object AdEventHelper {

    fun onShow(listener: AdEventListener?, key: String) {
    }

    fun onClick(listener: AdEventListener?, key: String) {
    }

    fun onClose(listener: AdEventListener?, key: String) {
    }

    /**
     * 通知广告展示回调
     */
    fun notifyShow(listener: AdEventListener?, key: String) {
        onShow(listener, key)
    }

    /**
     * 通知广告点击回调
     */
    fun notifyClick(listener: AdEventListener?, key: String) {
        onClick(listener, key)
    }

    /**
     * 通知广告关闭回调
     */
    fun notifyClose(listener: AdEventListener?, key: String) {
        onClose(listener, key)
    }

}
