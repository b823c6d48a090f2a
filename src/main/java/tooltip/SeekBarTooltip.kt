/*
 * Turns the bar's touches into a bubble that follows the thumb. Down and move show or refresh it
 * with the current label, and any other action dismisses it. Both paths are posted to the anchor,
 * so the label is read only after the bar has handled the same event and updated its progress. One
 * PopupWindow is reused until it is dismissed.
 */
package tooltip

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import app.gallery.dipToPixels
import com.mimevan.editor.gif.widgets.IndicatorSeekBar

/**
 * While the bar is touched, shows the label of its current position in a bubble above the thumb.
 * It never consumes the touch, so the bar still moves.
 */
class SeekBarTooltip(
    private val seekBar: IndicatorSeekBar,
    private val anchor: View,
    private val background: Lazy<Drawable>,
) : View.OnTouchListener {
    private var popup: PopupWindow? = null

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> anchor.post { show() }
            else -> anchor.post {
                popup?.dismiss()
                popup = null
            }
        }
        return false
    }

    private fun show() {
        // Falls back to the raw progress number when the bar has no formatter or the formatter
        // gives null.
        val label = seekBar.textFormatter?.format(seekBar.progress)?.second ?: seekBar.progress.toString()
        val window = popup ?: PopupWindow(TextView(anchor.context).apply {
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            val padding = dipToPixels(6)
            setPadding(padding, padding / 2, padding, padding / 2)
            background = this@SeekBarTooltip.background.value
        }, View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED).also { popup = it }
        val text = window.contentView as TextView
        text.text = label
        text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        window.width = text.measuredWidth
        window.height = text.measuredHeight
        // Thumb bounds are measured inside the bar's padding, so paddingLeft is added. For
        // example, padding 16, thumb centre 100 and text width 40 give x = 96, which centres the
        // bubble over the thumb.
        val x = seekBar.paddingLeft + (seekBar.thumb?.bounds?.centerX() ?: 0) - text.measuredWidth / 2
        // A drop-down opens below the anchor, so moving it up by the anchor's height plus its own
        // puts its bottom at the anchor's top.
        val y = -anchor.height - text.measuredHeight
        // An open window is only moved and resized; a new one is shown only while the anchor is
        // attached, and otherwise nothing appears.
        if (window.isShowing) window.update(anchor, x, y, window.width, window.height)
        else if (anchor.isAttachedToWindow) window.showAsDropDown(anchor, x, y, Gravity.START)
    }
}
