package app.picker.ui

import databinding.PickerBinding

/**
 * Runs when the media list of a directory has slid in: the toolbar names that directory.
 */
class DirectoryEndAction(private val binding: PickerBinding, private val detail: Pair<*, *>) : Runnable {
    override fun run() {
        // first must be a String; anything else, null included, throws here.
        binding.toolbar.subtitle = detail.first as String
    }
}
