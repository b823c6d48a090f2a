/*
 * Drags the trim handles of a CutterView. onDown finds the selection handle under the touch and
 * keeps it in activeHandle. Each later onScroll moves that handle by the horizontal scroll
 * distance, keeping it between the side margin and the other handle. A drag unchecks the
 * listener's check box, marks the segment dragged and redraws the view, and onScroll returns true
 * only when the handle really moved.
 */
package app.cutter.ui

import android.view.GestureDetector
import android.view.MotionEvent
import com.mimevan.editor.gif.video.cutter.CutterView

class CutterGestureListener(val cutterView: CutterView) : GestureDetector.SimpleOnGestureListener() {
    // The currently active handle to manipulate.
    var activeHandle: CutterHandle? = null

    /**
     * Always returns true so GestureDetector goes on to report scrolls.
     */
    override fun onDown(e: MotionEvent) = true.also {
        cutterView.setTouchedScreen(true)

        cutterView.selection
                ?.run {
                    val rect = selectionRect
                    // Two handles - see if either one is active.
                    when {
                        // The start handle is tested first, so it wins where both touch areas
                        // overlap.
                        start.hitTest(e, rect) -> start
                        end.hitTest(e, rect) -> end
                        else -> null
                    }
                }
                ?.also { activeHandle = it }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float) =
            activeHandle?.run {
                // distanceX is previous minus current x, so in LTR a 10 px drag to the right gives
                // distanceX -10 and direction +10.
                val direction = (if (isRtl) 1 else -1).let { distanceX * it }
                var moved = false

                with(segment) {
                    cutterView.listener?.apply { checkBox.isChecked = false }

                    if (this@run == this.start) {
                        val proposed = position + direction
                        moved = end.position > proposed && proposed > CutterView.sideMargin

                        if (!moved) {
                            when {
                                // A blocked move snaps to the limit: with sideMargin 20, position
                                // 25 and direction -10, proposed is 15 and the handle lands on 20.
                                proposed <= CutterView.sideMargin -> position = CutterView.sideMargin
                                else -> position = end.position
                            }
                        }
                    } else {
                        val proposed = position + direction
                        moved = start.position < proposed && proposed < width() - CutterView.sideMargin

                        if (!moved) {
                            when {
                                proposed >= width() - CutterView.sideMargin -> position = width() - CutterView.sideMargin
                                else -> position = start.position
                            }
                        }
                    }

                    if (moved && !dragged) {
                        dragged = true
                    }

                    if (moved) {
                        position = position + direction
                    }

                    cutterView.invalidate()
                    moved
                }
            } == true
}
