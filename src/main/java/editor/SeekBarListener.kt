package editor

import android.widget.SeekBar
import widget.SeekBarChangeAdapter

/**
 * Hands every progress change, the user's or the code's, to [callback].
 */
class SeekBarListener(private val callback: (Any?) -> Any?) : SeekBarChangeAdapter() {
    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        // fromUser is ignored, so progress set in code also reaches the callback.
        callback(progress)
    }
}
