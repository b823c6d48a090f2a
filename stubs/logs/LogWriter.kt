// Stand-in for Firebase Crashlytics' FileLogStore (log part) under the name R8 gave it.
package logs

interface LogWriter {
    fun writeToLog(frameNumber: Long, message: String?)

    fun getLogAsString(): String?
}
