/*
 * Models a single ad request identified by its key. start registers the request with
 * ObjectTracker, checks the ad conditions and the network, arms a local timeout on the main thread
 * and hands off to performLoad; subclasses then report back through requestSuccess or
 * requestFailure. Success wraps the data in an AdResource whose expiry and read limit come from
 * the builder settings, then notifies the inner listener and the optional outer one.
 */
package com.library.ad.core

import android.app.Activity

import com.library.ad.AdUtil

import app.gallery.MainThreadHandler
import app.gallery.isNetworkConnected
import app.gallery.logDebug

/**
 * 广告请求对象
 */
abstract class BaseAdRequest<AdData>(
    private val mKey: String,
    private val mAdViewClass: Class<out Any>
) : Comparable<BaseAdRequest<*>> {

    internal var mPriority = 0

    private var mOnRequestListener: OnRequestListener? = null

    /**
     * Must be assigned before a result is reported, since both outcomes call it and an unset
     * lateinit throws.
     */
    internal lateinit var mInnerRequestListener: InnerRequestListener

    /**
     * Default 15 * 60 * 1000 = 900000 ms; on success the expiry is the current time plus this
     * value.
     */
    private var mCacheTime: Long = 15 * 60 * 1000 // 缓存时长
    var viewExtra: String? = null

    private var mTimeout: Long = 8000 // 本地超时时长
    private var mIsTimeout = false
    /**
     * Runs after mTimeout on the main thread handler and reports a failure, setting the timeout
     * flag first so listeners see true.
     */
    internal val mTimeoutRunnable = Runnable {
        mIsTimeout = true
        requestFailure("local_timeout", null)
    }

    /**
     * 缓存读取次数
     */
    private var mCacheReadTimes = 1
    private var mStartTime: Long = 0
    private var mFinished = false

    internal fun start(activity: Activity?) {
        requestStart()
        if (AdUtil.forbiddenAd() || !canRequest()) {
            logDebug(AdLoader.TAG, "不满足附加条件，不能发起请求", "请求ID:$mKey", "开始时间:$mStartTime")
            requestFailure("condition_failure", null)
        } else if (needNetwork()) {
            if (!isNetworkConnected()) {
                requestFailure("local_no_network", null)
            } else {
                prepareForStart()
                performLoad(activity)
                logDebug(AdLoader.TAG, "${javaClass.simpleName}发起请求，请求ID:$mKey")
            }
        } else {
            // No network check and no local timeout on this path; the outcome depends entirely on
            // performLoad reporting back.
            performLoad(activity)
        }
    }

    abstract fun performLoad(activity: Activity?)

    open fun canRequest(): Boolean {
        return true
    }

    open fun needNetwork(): Boolean {
        return true
    }

    fun priority(priority: Int): BaseAdRequest<AdData> {
        mPriority = priority
        return this
    }

    /**
     * 设置缓存时长
     */
    fun cacheTime(time: Long): BaseAdRequest<AdData> {
        mCacheTime = time
        return this
    }

    /**
     * 设置请求超时时长
     */
    fun timeout(millis: Long): BaseAdRequest<AdData> {
        mTimeout = millis
        return this
    }

    /**
     * 缓存读取次数
     */
    fun cacheReadTimes(times: Int): BaseAdRequest<AdData> {
        mCacheReadTimes = times
        return this
    }

    fun requestListener(listener: OnRequestListener): BaseAdRequest<AdData> {
        mOnRequestListener = listener
        return this
    }

    fun requestSuccess(reason: String, data: AdData) {
        val expireTime = System.currentTimeMillis() + mCacheTime
        val res =
            AdResource(mKey, data, mAdViewClass, viewExtra, expireTime, mCacheReadTimes)
        requestSuccess(reason, res)
    }

    private fun requestSuccess(reason: String, res: AdResource<*>) {
        logDebug(
            AdLoader.TAG,
            "请求成功",
            "状态代码:$reason",
            "请求ID:$mKey",
            "开始时间:$mStartTime",
            "是否超时:$mIsTimeout"
        )
        // Unlike failure, success notifies listeners even when the request had already finished,
        // such as after the local timeout, in which case isTimeout is passed as true.
        requestFinished()
        mInnerRequestListener.onSuccess(this, res, mIsTimeout)
        if (mOnRequestListener != null) {
            mOnRequestListener!!.onSuccess(mKey, res.data, mIsTimeout)
        }
    }

    fun requestFailure(reason: String, e: Any?) {
        logDebug(
            AdLoader.TAG,
            "请求失败",
            "状态代码:$reason",
            "请求ID:$mKey",
            "开始时间:$mStartTime",
            "错误信息:$e",
            "是否超时:$mIsTimeout"
        )
        // Listeners hear of a failure only if the request had not finished yet, so a failure
        // arriving after success or after an earlier failure is silent.
        requestFinished {
            mInnerRequestListener.onFailure(this)
            val listener = mOnRequestListener
            if (listener != null) {
                listener.onFailure(mKey, mIsTimeout)
            }
        }
    }

    /**
     * 请求初始化工作
     */
    private fun prepareForStart() {
        mStartTime = System.currentTimeMillis()
        logDebug(AdLoader.TAG, "开始从网络请求", "请求ID:$mKey", "开始时间:$mStartTime")
        mIsTimeout = false
        if (mTimeout > 0) {
            logDebug(AdLoader.TAG, "设置本地超时时间:$mTimeout", "请求ID:$mKey", "开始时间:$mStartTime")
            // Removing first leaves only one pending timeout when the request is restarted or
            // replaced.
            MainThreadHandler.removeCallbacks(mTimeoutRunnable)
            MainThreadHandler.postDelayed(mTimeoutRunnable, mTimeout)
        }
    }

    /**
     * 完成请求
     */
    private fun requestFinished(block: (() -> Unit)? = null) {
        // Nothing in this class sets mFinished back to false, so only the first finish untracks
        // the request and cancels the timeout.
        if (!mFinished) {
            mFinished = true
            ObjectTracker.removeRequest(mKey)
            MainThreadHandler.removeCallbacks(mTimeoutRunnable)
            block?.invoke()
        }
    }

    /**
     * 请求开始
     */
    private fun requestStart() {
        logDebug(AdLoader.TAG, "开始发起请求过程", "请求ID:$mKey")
        if (mOnRequestListener != null) {
            mOnRequestListener!!.onStart(mKey)
        }
        ObjectTracker.addRequest(this)
    }

    /**
     * Lets an in-flight request report to a newer request's listeners and restarts its local
     * timeout.
     */
    internal fun replacedBy(newRequest: BaseAdRequest<*>) {
        mOnRequestListener = newRequest.mOnRequestListener
        mInnerRequestListener = newRequest.mInnerRequestListener
        prepareForStart()
    }

    override fun compareTo(other: BaseAdRequest<*>): Int {
        // Sorts higher priority first: with priorities 5 and 2, 2 - 5 = -3 places the 5 ahead.
        return other.mPriority - mPriority // 数值越高，优先级越高
    }

    /**
     * Equality and hashCode use only the key, so requests with the same key are interchangeable in
     * sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is BaseAdRequest<*>) {
            return mKey == other.mKey
        }

        return false
    }

    override fun hashCode(): Int {
        return mKey.hashCode()
    }

    val key: String
        get() = mKey

}
