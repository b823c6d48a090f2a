/*
 * Feeds the picker LiveData the Request state first, then the media list for the view model's data
 * type, loaded on the IO context.
 */
package app.picker.ui

import androidx.lifecycle.LiveDataScope
import app.gallery.withIoContext

internal suspend fun LiveDataScope<PickerState>.observeData(viewModel: PickerViewModel) {
    emit(ManagedMediaSource.Request)
    emit(ShowData(withIoContext { loadMedia(viewModel.dataType) }))
}
