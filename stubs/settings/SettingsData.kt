// Stand-in for Firebase Crashlytics' Settings under the name R8 gave it.
package settings

import flags.FeatureFlags

class SettingsData(
    val expiresAtMillis: Long,
    val sessionLimits: SessionLimits,
    val featureFlags: FeatureFlags,
    val uploadRatePerMinute: Double,
    val backoffBase: Double,
    val backoffStepSeconds: Int
)
