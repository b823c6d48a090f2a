package animation

import databinding.PickerBinding

/**
 * Runs when the media list has slid out of sight: the toolbar no longer names a directory.
 */
class EndAction(private val binding: PickerBinding) : Runnable {
    /**
     * Posted as an end action, so it runs once the list has slid out.
     */
    override fun run() {
        // Clears the directory name that DirectoryEndAction set when the list slid in.
        binding.toolbar.subtitle = ""
    }
}
