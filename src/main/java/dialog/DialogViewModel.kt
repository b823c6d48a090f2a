package dialog

import androidx.lifecycle.ViewModel

/**
 * The progress dialog's message and whether it can be cancelled, set by its host before show().
 */
class DialogViewModel : ViewModel() {
    /**
     * Defaults to an empty message and a dialog that cannot be cancelled.
     */
    var detail: Pair<String, Boolean> = Pair("", false)
}
