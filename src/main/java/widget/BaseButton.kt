package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The app's button base: a clickable, focusable AppCompat text view.
 */
open class BaseButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        // A plain text view is neither clickable nor focusable by default, and a button needs
        // both.
        isClickable = true
        isFocusable = true
    }
}
