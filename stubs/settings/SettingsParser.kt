// Stand-in for Firebase Crashlytics' SettingsJsonTransform under the name R8 gave it.
package settings

import org.json.JSONObject
import timing.TimeProvider

interface SettingsParser {
    fun buildFromJson(ty: TimeProvider, obj: JSONObject?): SettingsData
}
