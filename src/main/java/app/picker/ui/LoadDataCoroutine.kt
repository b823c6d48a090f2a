/*
 * Launches an activity for each request read from the events channel; collectLatest cancels work
 * on an older request when a newer one arrives.
 */
package app.picker.ui

import app.burst.FrameCacheUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun loadData(viewModel: PickerViewModel) {
    viewModel.events.receiveAsFlow().collectLatest { launchTarget(viewModel, it) }
    FrameCacheUtil.clearFrames()
}
