/*
 * Draws a rounded bubble in the primary colour, starting below the arrow's height, with a
 * triangular arrow on its top edge, then draws the text over it.
 */
package app.tip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.cutter.ui.DeferredValue
import app.gallery.dipToPixels
import app.gallery.dipToPx
import com.mimevan.editor.gif.R

/**
 * A tip bubble shown under [anchor], with an arrow on its top edge pointing at the anchor's centre.
 */
class TipView(context: Context, val anchor: View) : AppCompatTextView(context) {
    private val arrow = dipToPixels(8)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.getColor(R.color.colorPrimary) }
    private val path = Path()
    private val rect = RectF()

    /**
     * The top padding adds the arrow's height, so the text starts below the arrow inside the
     * rounded body.
     */
    init {
        val padding = dipToPixels(12)
        setPadding(padding, padding + arrow, padding, padding)
    }

    override fun onDraw(canvas: Canvas) {
        val radius = dipToPx(8f)
        rect.set(0f, arrow.toFloat(), width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
        // The clamp keeps the arrow's base on the straight top edge, clear of the corners; with
        // radius and arrow both 8 px and width 100, x stays within 16..84.
        val x = (DeferredValue(this, 1).invoke() as Float).coerceIn(radius + arrow, width - radius - arrow)
        path.reset()
        path.moveTo(x - arrow, arrow.toFloat())
        path.lineTo(x, 0f)
        path.lineTo(x + arrow, arrow.toFloat())
        path.close()
        canvas.drawPath(path, paint)
        // The text is drawn last, so it lies over the bubble.
        super.onDraw(canvas)
    }
}
