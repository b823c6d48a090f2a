package seekbar

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.gallery.dipToPx
import com.mimevan.editor.gif.widgets.IndicatorSeekBar

/**
 * Creates a seek bar's tooltip background; kind 1 is a rounded bubble in the accent colour.
 */
class SeekBarInitializer(private val seekBar: IndicatorSeekBar, private val kind: Int) : () -> Drawable {
    override fun invoke(): Drawable = GradientDrawable().apply {
        // 4 dp corners; kinds other than 1 use the primary colour from the bar's themed context.
        cornerRadius = dipToPx(4f)
        setColor(seekBar.context.getColor(if (kind == 1) com.mimevan.editor.gif.R.color.colorAccent else com.mimevan.editor.gif.R.color.colorPrimary))
    }
}
