package app.gifimage

import androidx.activity.OnBackPressedCallback
import app.databinding.PickerBinding
import com.mimevan.editor.gif.image.ImagesPickerActivity

/**
 * Back while a directory's grid is shown hides the grid instead of closing the picker, once.
 */
class DetailBackCallback(private val binding: PickerBinding) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Removed first, so the next back press closes the picker as usual.
        remove()
        ImagesPickerActivity.setDetailVisible(binding, true)
    }
}
