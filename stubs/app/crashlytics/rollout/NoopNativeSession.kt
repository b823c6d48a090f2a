// Stand-in for Crashlytics' missing-native-session file provider under the name R8 gave it; only named as a type.
package app.crashlytics.rollout

class NoopNativeSession
