package widget

import android.widget.SeekBar

/**
 * A seek bar listener whose callbacks do nothing until overridden.
 */
abstract class SeekBarChangeAdapter : SeekBar.OnSeekBarChangeListener {
    /**
     * Empty defaults let a subclass override just the callbacks it needs.
     */
    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(bar: SeekBar) {}

    override fun onStopTrackingTouch(bar: SeekBar) {}
}
