/*
 * Draws the trim selection on a video track. It dims the parts of the track outside the selected
 * range, prints the selected duration above the range, and draws the range's top and bottom edges.
 * The start and end handles then draw themselves. All drawing state comes from the `selection`
 * field, and onDraw draws nothing while it is null. Touches go through CutterTouchListener, which
 * gets the same CutterGestureListener that backs its GestureDetector. In RTL, handle positions are
 * mirrored against the segment width.
 */
package com.mimevan.editor.gif.video.cutter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.View
import app.common.appContext
import app.cutter.ui.CutterGestureListener
import app.cutter.ui.CutterSegment
import app.cutter.ui.CutterTouchListener
import app.editor.VideoPreviewPlayer
import app.gallery.dipToPx
import app.gallery.spToPx
import android.text.format.DateUtils
import com.mimevan.editor.gif.R
import androidx.core.graphics.ColorUtils

class CutterView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    companion object {
        /**
         * Inset of 8dp, converted to pixels once, when the companion is first loaded.
         */
        val edgeInset = dipToPx(8f)

        /**
         * Horizontal inset of the track on each side; the mask, the exclusion rects and the time
         * scale are all measured from it.
         */
        val sideMargin = appContext.resources.getDimension(R.dimen.cutter_view_side_margin)
        val topMargin = appContext.resources.getDimension(R.dimen.cutter_view_top_margin)
        /**
         * Dark grey at alpha 150 of 255, so the dimmed area still lets the frames show through.
         */
        val maskColor = ColorUtils.setAlphaComponent(0xFF333333.toInt(), 150)
    }

    private val paint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        isDither = true
    }
    private val clipPath = Path()
    var listener: VideoPreviewPlayer? = null
    /**
     * Built once on first access, from the width and height at that moment. Each rect covers twice
     * sideMargin at one edge over the full height, so system edge gestures do not take drags near
     * the handles.
     */
    private val exclusionRects: List<Rect> by lazy {
        listOf(
            Rect(
                0, 0, (sideMargin * 2).toInt(), height
            ),
            Rect(
                width - (sideMargin * 2).toInt(), 0, width, height
            )
        )
    }

    /**
     * The gesture listener instance is shared by the detector and the touch listener.
     */
    init {
        val gestureListener = CutterGestureListener(this)
        val detector = GestureDetector(context, gestureListener)
        setOnTouchListener(CutterTouchListener(this, gestureListener, detector))
    }

    public override fun onDraw(canvas: Canvas) {
        // The exclusion API exists from Android Q, which is the first level above P.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            systemGestureExclusionRects = exclusionRects
        }
        // Rewound before the null check, so the mask path only ever holds this frame's rects.
        clipPath.rewind()
        val cutterSegment = selection ?: return
        val rect = cutterSegment.selectionRect
        val view = cutterSegment.cutterView
        val endHandle = cutterSegment.end
        val startHandle = cutterSegment.start
        // Example in RTL with width() 1000, start at 100 and end at 400: the rect spans 600 to
        // 900, so the end handle sets the left edge.
        if (cutterSegment.start.isRtl) {
            rect.set(
                cutterSegment.width() - endHandle.position,
                topMargin,
                cutterSegment.width() - startHandle.position,
                view.height.toFloat()
            )
        } else {
            rect.set(startHandle.position, topMargin, endHandle.position, view.height.toFloat())
        }
        // The clip is the union of the two areas outside the selection, below topMargin and inside
        // the side margins, so drawColor dims only those. Restore removes the clip before the text
        // is drawn.
        canvas.save()
        clipPath.addRect(
            sideMargin, topMargin, rect.left, height.toFloat(), Path.Direction.CCW
        )
        clipPath.addRect(
            rect.right, topMargin, width - sideMargin, height.toFloat(), Path.Direction.CCW
        )
        canvas.clipPath(clipPath)
        canvas.drawColor(maskColor)
        canvas.restore()
        // This is the same value in RTL, because mirroring keeps the width. Example: usable width
        // 800, selected 200 and length 60000 give 15000. That is divided by 1000 for
        // formatElapsedTime, which prints "00:15".
        val selectedWidth = endHandle.position - startHandle.position

        // Selected span as a fraction of the usable track width, scaled to the clip duration
        val timeText =
            DateUtils.formatElapsedTime(
                ((selectedWidth.toFloat() + sideMargin - sideMargin) / (view.width.toFloat() - sideMargin * 2) * cutterSegment.length).toLong() / 1000
            )
        paint.style = Paint.Style.FILL
        paint.textSize = spToPx(12f)
        paint.color = 0xFF333333.toInt()
        // The label is centred over the selection: its left x plus half the width left over beside
        // the text. The baseline at textSize keeps it near the top.
        canvas.drawText(
            timeText,
            (selectedWidth - paint.measureText(timeText)) / 2 + (if (cutterSegment.start.isRtl) cutterSegment.width() - endHandle.position else startHandle.position),
            paint.textSize,
            paint
        )
        paint.style = Paint.Style.FILL
        paint.color = 0xFF333333.toInt()
        paint.strokeWidth = dipToPx(1f).toFloat()
        // The selection's edges, mirrored in RTL like the mask and the label.
        val canvasX = rect.left
        // Offsetting by half the stroke keeps both 1dp lines inside the band. The local `height`
        // below shadows the view's height.
        val top = topMargin + paint.strokeWidth / 2
        val canvasX2 = rect.right
        val height = view.height - paint.strokeWidth / 2
        canvas.drawLine(canvasX, top, canvasX2, top, paint)
        canvas.drawLine(canvasX, height, canvasX2, height, paint)
        // The handles draw with the shared paint, so they get the grey colour and this stroke
        // style.
        paint.style = Paint.Style.STROKE
        startHandle.draw(canvas, paint)
        endHandle.draw(canvas, paint)
    }

    fun setTouchedScreen(onTouch: Boolean) {

    }

    /**
     * A plain field: assigning it does not redraw the view, so callers must invalidate afterwards.
     */
    @JvmField
    var selection: CutterSegment? = null
}
