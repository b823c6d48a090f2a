package compat

import android.view.View
import android.widget.SeekBar

/**
 * Seek bar helpers.
 */
object SeekBarCompat {
    /** Lets [listener] see the bar's touches, which the bar still handles itself. */
    fun setTooltipListener(seekBar: SeekBar, listener: View.OnTouchListener) {
        // A view holds one touch listener, so this replaces any listener already set on the bar.
        seekBar.setOnTouchListener(listener)
    }
}
