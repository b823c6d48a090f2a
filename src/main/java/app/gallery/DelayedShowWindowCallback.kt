/*
 * Wraps a window's existing callback so that every event, menu and action-mode call reaches it
 * unchanged and returns its result. The one change is on detach, where the
 * DelayedProgressController's show and hide runnables are removed from the main-thread handler, so
 * neither can run against a window that is gone. It must replace the window's callback for as long
 * as the controller is tied to that window.
 */
package app.gallery

import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

class DelayedShowWindowCallback(
	private val originalCallback: Window.Callback,
	private val delayedShow: DelayedProgressController
) : Window.Callback {

	/**
	 * Refers to the same object as originalCallback, so forwarding through either name is the
	 * same.
	 */
	private val callback = originalCallback

	/**
	 * Each dispatch method returns the wrapped callback's answer, so whether an event is consumed
	 * is still decided there.
	 */
	override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
		return callback.dispatchGenericMotionEvent(event)
	}

	override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
		return callback.dispatchKeyEvent(event)
	}

	override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean {
		return callback.dispatchKeyShortcutEvent(event)
	}

	override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
		return callback.dispatchPopulateAccessibilityEvent(event)
	}

	override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
		return callback.dispatchTouchEvent(event)
	}

	override fun dispatchTrackballEvent(event: MotionEvent?): Boolean {
		return callback.dispatchTrackballEvent(event)
	}

	override fun onActionModeFinished(mode: ActionMode?) {
		callback.onActionModeFinished(mode)
	}

	override fun onActionModeStarted(mode: ActionMode?) {
		callback.onActionModeStarted(mode)
	}

	override fun onAttachedToWindow() {
		callback.onAttachedToWindow()
	}

	override fun onContentChanged() {
		callback.onContentChanged()
	}

	override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
		return callback.onCreatePanelMenu(featureId, menu)
	}

	override fun onCreatePanelView(featureId: Int): View? {
		return callback.onCreatePanelView(featureId)
	}

	override fun onDetachedFromWindow() {
		// The wrapped callback is told first, then both runnables are removed; removing one that
		// is not posted does nothing. The controller's postedShow and postedHide flags are left
		// unchanged.
		originalCallback.onDetachedFromWindow()
		logDebug("DelayedShow", "onDetachedFromWindow")
		MainThreadHandler.removeCallbacks(delayedShow.showRunnable)
		MainThreadHandler.removeCallbacks(delayedShow.hideRunnable)
		logDebug("DelayedShow", "removeCallbacks")
	}

	override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
		return callback.onMenuItemSelected(featureId, item)
	}

	override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
		return callback.onMenuOpened(featureId, menu)
	}

	override fun onPanelClosed(featureId: Int, menu: Menu) {
		callback.onPanelClosed(featureId, menu)
	}

	override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean {
		return callback.onPreparePanel(featureId, view, menu)
	}

	override fun onSearchRequested(): Boolean {
		return callback.onSearchRequested()
	}

	override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) {
		callback.onWindowAttributesChanged(attrs)
	}

	override fun onWindowFocusChanged(hasFocus: Boolean) {
		callback.onWindowFocusChanged(hasFocus)
	}

	@Suppress("DEPRECATION")
	override fun onWindowStartingActionMode(callback: ActionMode.Callback?): ActionMode? {
		return this.callback.onWindowStartingActionMode(callback)
	}

	override fun onSearchRequested(searchEvent: SearchEvent?): Boolean {
		return callback.onSearchRequested(searchEvent)
	}

	/**
	 * The typed overload passes both the action-mode callback and its type through unchanged.
	 */
	override fun onWindowStartingActionMode(
		callback: ActionMode.Callback?,
		type: Int
	): ActionMode? {
		return this.callback.onWindowStartingActionMode(callback, type)
	}
}
