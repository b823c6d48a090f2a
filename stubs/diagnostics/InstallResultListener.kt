// Stand-in for androidx.profileinstaller's ProfileInstaller.DiagnosticsCallback under the name R8 gave it.
package diagnostics

import java.io.Serializable

interface InstallResultListener {
    fun onResultReceived(resultCode: Int, diagnostic: Serializable?)

    fun onProfileCompressed()
}
