package app.cutter.ui

import android.graphics.RectF
import com.mimevan.editor.gif.video.cutter.CutterView

/**
 * The selected range of a clip on the cutter: a start and an end handle over a clip of length ms.
 * Both handles begin at the track's ends, so the whole clip is selected.
 */
class CutterSegment(val cutterView: CutterView, @JvmField val length: Long) {
    val selectionRect = RectF()
    var dragged = false
    @JvmField
    val start = CutterHandle(this, true)
    @JvmField
    val end = CutterHandle(this, false)

    init {
        start.position = CutterView.sideMargin
        // The width must be known here, which is why the segment is created after layout.
        end.position = width() - CutterView.sideMargin
    }

    /**
     * Read live, so it follows later size changes of the view.
     */
    fun width() = cutterView.width.toFloat()
}
