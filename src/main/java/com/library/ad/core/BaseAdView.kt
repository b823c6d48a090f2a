/*
 * Base of each ad view. bindData can wrap the container in a padded FrameLayout and then lets the
 * subclass's onBind place the ad. On success it observes the lifecycle owner found in the
 * container's context chain. That observer forwards pause and resume to the subclass. On destroy
 * it unregisters and calls onDestroyed, which removes the wrapper and drops the data.
 */
package com.library.ad.core

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 广告布局：把一条广告数据绑定到容器上，并随宿主的生命周期暂停、恢复和销毁
 *
 * Built by AdResource through its no-arg constructor, so subclasses must keep one.
 */
abstract class BaseAdView<AdData> : LifecycleEventObserver {

    /**
     * 广告外框配置，frameSizeDp 为外框左右和上下的留白(dp)
     */
    class FrameConfig(val frameSizeDp: Pair<Int, Int> = Pair(0, 0))

    /**
     * This is set on each bindData; reading it before the first bind throws.
     */
    lateinit var key: String
        private set

    /** The unit's extra setting from its config, for subclasses. */
    protected var viewExtra: String? = null
        private set
    private var adData: AdData? = null
    /**
     * This holds the wrapping FrameLayout, or null when the ad sits directly in the container or
     * nothing is bound.
     */
    private var frame: View? = null

    fun setExtra(extra: String?) {
        viewExtra = extra
    }

    /**
     * 是否用一个按 FrameConfig 留白的外框包住广告
     */
    open fun getViewWrapped(): Boolean = true

    abstract fun onBind(parentView: ViewGroup?, adData: AdData): Boolean

    open fun onPause(adData: AdData?) {
    }

    open fun onResume(adData: AdData?) {
    }

    /**
     * Removes the ad's frame from its container and drops the data.
     */
    open fun onDestroyed(adData: AdData?) {
        (frame?.parent as? ViewGroup)?.removeView(frame)
        frame = null
        this.adData = null
    }

    @Suppress("UNCHECKED_CAST")
    fun bindData(container: ViewGroup?, key: String, data: Any?, config: FrameConfig?): Boolean {
        this.key = key
        // The cast is unchecked, so data of the wrong type fails only where the subclass uses it.
        val adData = data as AdData
        // Without a container no wrapper is made, and onBind receives a null parent.
        val parent: ViewGroup? = if (container != null && getViewWrapped()) {
            FrameLayout(container.context).apply {
                val density = context.resources.displayMetrics.density
                // Example: a frameSizeDp of (16, 8) at density 2.75 gives 44 px of padding left
                // and right and 22 px top and bottom.
                val (horizontal, vertical) = config?.frameSizeDp ?: Pair(0, 0)
                val h = (horizontal * density).toInt()
                val v = (vertical * density).toInt()
                setPadding(h, v, h, v)
                container.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        } else container
        if (!onBind(parent, adData)) {
            // A refused bind takes the empty wrapper back out of the container.
            if (parent !== container) container?.removeView(parent)
            return false
        }
        this.adData = adData
        frame = if (parent !== container) parent else null
        // Without a lifecycle owner in the context chain, no pause, resume or destroy reaches the
        // ad.
        container?.context?.findLifecycleOwner()?.lifecycle?.addObserver(this)
        // The show event is sent only after a successful bind.
        AdEventManager.sendShowEvent(key)
        return true
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> onPause(adData)
            Lifecycle.Event.ON_RESUME -> onResume(adData)
            Lifecycle.Event.ON_DESTROY -> {
                // The observer is removed on destroy, so a later bind registers it again.
                source.lifecycle.removeObserver(this)
                onDestroyed(adData)
            }
            else -> {}
        }
    }

    private fun Context.findLifecycleOwner(): LifecycleOwner? {
        var context: Context? = this
        while (context != null) {
            // This walks ContextWrapper base contexts until one is a LifecycleOwner, such as an
            // activity behind a themed wrapper.
            if (context is LifecycleOwner) return context
            context = (context as? ContextWrapper)?.baseContext
        }
        return null
    }
}
