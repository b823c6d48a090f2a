/*
 * Wraps a window callback so that key and touch events are swallowed, while every other event,
 * menu, action-mode and lifecycle call passes to the wrapped callback unchanged. Generic motion,
 * trackball and key-shortcut events are still forwarded, so only the two main input paths are
 * blocked. The window ignores those inputs for as long as this wrapper is installed.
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

class NoInputWindowCallback(
	private val callback: Window.Callback
) : Window.Callback {
	/**
	 * Generic motion, such as mouse hover or joystick input, still reaches the window.
	 */
	override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
		return callback.dispatchGenericMotionEvent(event)
	}

	// Key events are consumed without being passed on
	override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
		// Returning true reports the event as handled, so the wrapped callback never sees any key
		// press, release or repeat.
		return true
	}

	/**
	 * Shortcut events take their own dispatch path, separate from dispatchKeyEvent, and are still
	 * forwarded.
	 */
	override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean {
		return callback.dispatchKeyShortcutEvent(event)
	}

	override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
		return callback.dispatchPopulateAccessibilityEvent(event)
	}

	// Touch events are consumed without being passed on
	override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
		// Down, move and up events are all swallowed, so views in the window get no gestures or
		// clicks.
		return true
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
		callback.onDetachedFromWindow()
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

	override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? {
		return this.callback.onWindowStartingActionMode(callback, type)
	}
}
