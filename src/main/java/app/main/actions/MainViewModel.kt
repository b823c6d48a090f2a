package app.main.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The main screen's view model: requests to open another screen go through [channel], which
 * MainActivity collects while it exists.
 */
class MainViewModel : ViewModel() {
    /**
     * A rendezvous channel, so each send waits until MainActivity receives the request.
     */
    val channel = Channel<OpenActivity>()

    fun openActivity(request: OpenActivity) {
        // Runs in viewModelScope, so a pending send outlives the activity but not the view model.
        viewModelScope.launch { openActivityContinuation(this@MainViewModel, request) }
    }
}
