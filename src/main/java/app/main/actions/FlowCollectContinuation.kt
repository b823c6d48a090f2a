/*
 * Hands each request received from the view model's channel to OpenActivityCollector until the
 * channel closes.
 */
package app.main.actions

import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun flowCollectContinuation(
    viewModel: MainViewModel
) {
    viewModel.channel
        .receiveAsFlow()
        .collect(
            OpenActivityCollector
        )
}
