// Stand-in for Firebase Crashlytics' Settings.SessionData under the name R8 gave it.
package settings

class SessionLimits(val maxCustomExceptionEvents: Int)
