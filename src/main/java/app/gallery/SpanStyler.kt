/*
 * Applies bold, colour and absolute-size spans to one fixed range of a SpannableStringBuilder.
 */
package app.gallery

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

class SpanStyler(
    val builder: SpannableStringBuilder,
    val start: Int,
    val end: Int
) {
    fun setBold(bold: Boolean) {
        // false adds a NORMAL style span and does not remove an earlier bold span.
        val style = if (bold) Typeface.BOLD else Typeface.NORMAL
        // Text inserted at start takes the style, but text inserted at end does not.
        builder.setSpan(StyleSpan(style), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    fun setColor(color: Int) {
        builder.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    fun setTextSize(spValue: Float) {
        // AbsoluteSizeSpan reads pixels, so the converted value is rounded: a spToPx result of
        // 28.4 gives 28.
        val sizePx = Math.round(spToPx(spValue))
        builder.setSpan(AbsoluteSizeSpan(sizePx), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
