// Stand-in for Firebase Crashlytics' CurrentTimeProvider under the name R8 gave it; only named as a type.
package timing

interface TimeProvider
