package app.cutter.ui

import android.view.View
import com.mimevan.editor.gif.video.cutter.CutterView

/**
 * Sets up the cutter's selection once its first layout gives it a width.
 */
class CutterLayoutListener(private val view: CutterView, private val duration: Long) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // Removed first, so later layouts keep the user's selection instead of resetting it.
        v.removeOnLayoutChangeListener(this)
        // Built only now, because the segment places its end handle from the view's width.
        view.selection = CutterSegment(view, duration)
        view.invalidate()
    }
}
