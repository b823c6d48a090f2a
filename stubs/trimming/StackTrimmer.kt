// Stand-in for Firebase Crashlytics' StackTraceTrimmingStrategy under the name R8 gave it.
package trimming

interface StackTrimmer {
    fun getTrimmedStackTrace(t: Array<StackTraceElement?>): Array<StackTraceElement?>
}
