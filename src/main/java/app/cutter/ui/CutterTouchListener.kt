package app.cutter.ui

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.mimevan.editor.gif.video.cutter.CutterView

/**
 * Feeds the cutter's touches to its gesture detector; when the finger lifts, no handle is held.
 */
class CutterTouchListener(
    private val view: CutterView,
    private val gestureListener: CutterGestureListener,
    private val detector: GestureDetector,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The detector sees every event, including up and cancel, before the handle is released.
        val handled = detector.onTouchEvent(event)
        // Cancel is included so that an interrupted drag does not leave a handle held.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            gestureListener.activeHandle = null
            view.setTouchedScreen(false)
        }
        // The detector's answer decides whether this view keeps receiving the gesture.
        return handled
    }
}
