/*
 * Reads the picker's launch arguments from saved state and exposes the media list as LiveData. A
 * coroutine started at construction turns requests from the events channel into activity launches.
 */
package app.picker.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class PickerViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Both keys are required; a missing one throws during construction.
     */
    val target: String = savedStateHandle.get<String>("key_data")!!

    val dataType: Int = (savedStateHandle.get<Any>("key_type")!! as Number).toInt()

    val detailLiveData: LiveData<PickerState> = liveData {
        observeData(this@PickerViewModel)
    }

    /**
     * Conflated, so only the newest unread request is kept.
     */
    val events = Channel<OpenTarget>(Channel.CONFLATED)

    init {
        viewModelScope.launch {
            loadData(this@PickerViewModel)
        }
    }
}
