package app.rate

import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Once the feedback box is laid out (kind 0), it takes the focus and the keyboard opens.
 */
class GlobalLayoutListener(private val text: EditText, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so focus and keyboard are requested on the first layout only, not on every
        // later pass.
        text.viewTreeObserver.removeOnGlobalLayoutListener(this)
        text.requestFocus()
        val imm = text.context.getSystemService(InputMethodManager::class.java)
        imm?.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
    }
}
