/*
 * Hands an open request to the view model's events channel, where loadData picks it up.
 */
package app.picker.ui

internal suspend fun collectData(viewModel: PickerViewModel, detail: OpenTarget) {
    viewModel.events.send(detail)
}
