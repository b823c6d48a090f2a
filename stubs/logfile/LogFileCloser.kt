// Stand-in for Firebase Crashlytics' FileLogStore (closing part) under the name R8 gave it.
package logfile

interface LogFileCloser {
    fun closeLogFile()
}
