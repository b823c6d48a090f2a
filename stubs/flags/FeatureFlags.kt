// Stand-in for Firebase Crashlytics' FeatureFlagData under the name R8 gave it.
package flags

class FeatureFlags(val collectReports: Boolean, val collectAnrs: Boolean, val collectBuildIds: Boolean)
