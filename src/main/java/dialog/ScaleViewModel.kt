package dialog

import androidx.lifecycle.ViewModel
import com.mimevan.editor.gif.R
import app.picker.ui.MediaEntity

/**
 * The save dialog's state, shared with the editor that opens it: the media being saved and the
 * handler that gets the chosen scale and quality.
 */
class ScaleViewModel : ViewModel() {
    /**
     * Reading this before the editor sets it throws UninitializedPropertyAccessException.
     */
    lateinit var entity: MediaEntity
    var handler: ((Any?, Any?) -> Unit)? = null

    /**
     * Button 0 (OK) hands the scale and the quality of the checked radio button (80, 50, else 100)
     * to the handler; button 1 (Cancel) hands on nothing.
     */
    fun applyScale(button: Int, checkedId: Int, scale: Float) {
        if (button != 0) return
        val quality = when (checkedId) {
            R.id.quality_80 -> 80
            R.id.quality_50 -> 50
            else -> 100
        }
        // A null handler makes OK do nothing. For example, quality_50 checked at scale 0.5 gives
        // handler(0.5f, 50).
        handler?.invoke(scale, quality)
    }
}
