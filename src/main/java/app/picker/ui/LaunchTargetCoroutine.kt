/*
 * Starts the activity named by the view model's target, resolved relative to the host's package,
 * and passes the entity under "key_data".
 */
package app.picker.ui

import android.content.ComponentName
import android.content.Intent

internal suspend fun launchTarget(viewModel: PickerViewModel, value: OpenTarget) {
    value.apply {
        host.startActivity(Intent().setComponent(
            ComponentName.createRelative(host, viewModel.target)
        ).putExtra("key_data", entity))
    }
}
