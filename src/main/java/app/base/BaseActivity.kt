/*
 * An Activity that serves as its own LifecycleOwner through a LifecycleRegistry, which
 * ReportFragment drives from onCreate on. Key events pass through androidx KeyEventDispatcher, so
 * unhandled-key listeners on the decor view see them before normal Activity dispatch.
 */
package app.base

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.view.KeyEventDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import app.input.KeyEventDispatcherComponent

abstract class BaseActivity : Activity(), LifecycleOwner, KeyEventDispatcherComponent {
    @JvmField
    val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    public override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val rootView = window.decorView
        // Listeners on the decor view get the event first; otherwise KeyEventDispatcher calls back
        // superDispatchKeyEvent for plain Activity dispatch.
        return KeyEventDispatcher.dispatchBeforeHierarchy(rootView, event) || KeyEventDispatcher.dispatchKeyEvent(this, rootView, this, event)
    }

    final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        val rootView = window.decorView
        return KeyEventDispatcher.dispatchBeforeHierarchy(rootView, event) || super.dispatchKeyShortcutEvent(event)
    }

    final override fun superDispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ReportFragment.injectIfNeededIn(this)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // Setting CREATED here moves observers down to that state before the activity's state is
        // saved.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        super.onSaveInstanceState(outState)
    }
}
