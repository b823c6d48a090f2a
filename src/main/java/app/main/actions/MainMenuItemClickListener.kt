/*
 * Handles main-screen menu clicks, with kind choosing the item: 0 opens the output screen and any
 * other value opens settings. Both paths log an analytics event and open their screen by handing
 * an OpenActivity request to the activity's view model instead of starting it directly. Below API
 * 33 the output path first requests media permissions, and the screen is opened from the grant
 * callback.
 */
package app.main.actions

import android.os.Build
import android.view.MenuItem
import app.common.logEvent
import app.gallery.OutputAction
import app.gallery.PickerUtils
import com.mimevan.editor.gif.main.MainActivity
import com.mimevan.editor.gif.output.OutputActivity
import com.mimevan.editor.gif.settings.SettingsActivity

class MainMenuItemClickListener(
    private val activity: MainActivity,
    private val kind: Int,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {

        val host: MainActivity = activity

        when (kind) {
            0 -> {
                logEvent(
                    "Click_Main_Output"
                )

                // On API 33 and later, the output screen is opened here without going through the
                // permission request.
                if (Build.VERSION.SDK_INT >= 33) {
                    host.viewModel.openActivity(
                        OpenActivity(
                            host,
                            OutputActivity::class,
                            null
                        )
                    )
                } else {
                    // Once granted, OutputAction kind 1 opens the output screen.
                    PickerUtils.requestMediaPermissions(
                        host, intArrayOf(0, 2),
                        { OutputAction(host, 1)() }
                    )
                }
                // Returning true marks the click as consumed.
                return true
            }
            else -> {
                host.viewModel.openActivity(
                    OpenActivity(
                        host,
                        SettingsActivity::class,
                        null
                    )
                )

                logEvent(
                    "Click_Main_Settings"
                )
                return true
            }
        }
    }
}
