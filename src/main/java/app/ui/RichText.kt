package app.ui

import android.text.SpannableStringBuilder
import android.widget.TextView
import app.gallery.SpanStyler

/**
 * A text and the style applied to the whole of it when it is put into a view.
 */
class RichText private constructor(private val text: CharSequence, private val style: (SpanStyler) -> Unit) {
    fun into(view: TextView) {
        // Styles a copy, so the stored text stays unstyled and into can be called again for
        // another view.
        val builder = SpannableStringBuilder(text)
        style(SpanStyler(builder, 0, builder.length))
        view.text = builder
    }

    companion object {
        @JvmStatic
        fun of(text: CharSequence, style: (SpanStyler) -> Unit) = RichText(text, style)
    }
}
