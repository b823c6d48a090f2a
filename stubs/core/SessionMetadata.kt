// Stand-in for Crashlytics' native-session metadata under the name R8 gave it; only named as a type.
package core

class SessionMetadata
