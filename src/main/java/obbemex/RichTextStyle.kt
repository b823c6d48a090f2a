/*
 * Styles a span with the activity's black text color, bold weight and a text size of 16. Both
 * branches set the same three values, so kind does not change the result.
 */
package obbemex

import com.mimevan.editor.gif.obbemex.ObbeMexActivity

import app.gallery.SpanStyler

class RichTextStyle(
    private val activity: ObbeMexActivity,
    private val kind: Int
) : Function1<SpanStyler, Unit> {
    override fun invoke(styler: SpanStyler) {
        when (kind) {
            0 -> {
                val color = activity.getColor(com.mimevan.editor.gif.R.color.text_black)
                styler.setColor(color)
                styler.setBold(true)
                styler.setTextSize(16.0f)
            }
            else -> {
                val color = activity.getColor(com.mimevan.editor.gif.R.color.text_black)
                styler.setColor(color)
                styler.setBold(true)
                styler.setTextSize(16.0f)
            }
        }
    }
}
