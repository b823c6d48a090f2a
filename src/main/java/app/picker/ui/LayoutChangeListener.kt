package app.picker.ui

import android.view.View
import com.mimevan.editor.gif.picker.PickerActivity
import databinding.PickerBinding

/**
 * Waits for the list's first layout, when its height is known, then moves it out of sight once.
 */
class LayoutChangeListener(
    private val activity: PickerActivity,
    private val binding: PickerBinding,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // Removed first, so later layouts do not hide the list again.
        v.removeOnLayoutChangeListener(this)
        // Not animated, so the list is already out of sight when first drawn.
        activity.setListVisible(binding, animate = false)
    }
}
