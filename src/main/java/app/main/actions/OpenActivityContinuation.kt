/*
 * Sends the request on the view model's channel, suspending if the channel cannot take it yet.
 */
package app.main.actions

internal suspend fun openActivityContinuation(
    viewModel: MainViewModel,
    request: OpenActivity
) {
    viewModel.channel.send(
        request
    )
}
