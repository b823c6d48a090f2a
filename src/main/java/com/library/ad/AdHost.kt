package com.library.ad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.common.BaseActivity

/**
 * Process-wide holder for the current lifecycle host; it is released when that host is destroyed.
 */
object AdHost : LifecycleEventObserver {

    var host: BaseActivity? = null

    fun initHost(host: BaseActivity) {
        // Re-registering the same host would add a second observer on its lifecycle, so only a new
        // host is stored and observed.
        if (this.host != host) {
            this.host = host
            host.lifecycle.addObserver(this)
        }
    }

    /**
     * Dropping the reference on ON_DESTROY keeps a destroyed host from being retained or handed
     * out through mainHost; an earlier host's destroy leaves the current one.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY && source == host) {
            host = null
        }
    }
}
