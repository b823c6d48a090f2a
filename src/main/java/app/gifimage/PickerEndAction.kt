package app.gifimage

import app.databinding.PickerBinding

/**
 * Run when a directory's grid has slid in: the directory's name becomes the subtitle.
 */
class PickerEndAction(private val binding: PickerBinding, private val data: Pair<*, *>) : Runnable {
    override fun run() {
        // A null first entry clears the subtitle instead of showing "null".
        binding.toolbar.subtitle = data.first?.toString()
    }
}
