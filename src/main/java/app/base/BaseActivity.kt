package app.base

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.D_2
import androidx.lifecycle.F_2
import androidx.lifecycle.X_2
import androidx.work.z_2
import app.input.KeyEventDispatcherComponent

abstract class BaseActivity : Activity(), D_2, KeyEventDispatcherComponent {
    @JvmField
    val lifecycleRegistry = androidx.lifecycle.F_2(this)

    public override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val rootView = window.decorView
        // The shortcut check runs first and consumes the event on its own; otherwise the event
        // goes to the second dispatch, which is handed this activity so it can reach
        // superDispatchKeyEvent.
        return z_2.j(rootView, event) || z_2.k(this, rootView, this, event)
    }

    final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        val rootView = window.decorView
        return z_2.j(rootView, event) || super.dispatchKeyShortcutEvent(event)
    }

    /**
     * Exposes the platform's default key dispatch, so the override above can fall back to it
     * without recursing.
     */
    final override fun superDispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        X_2.b(this)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // The registry is updated before the state is saved, which is when the activity stops
        // taking fragment-style state changes.
        lifecycleRegistry.g()
        super.onSaveInstanceState(outState)
    }
}
