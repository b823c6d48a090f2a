// Stand-in for androidx.activity's ReportFullyDrawnExecutor (activity 1.3.1 lacks it) under the name R8 gave it: holds the runnable posted for the next draw.
package app.activity

class PendingRunnableHolder {
    var pendingRunnable: Runnable? = null
}
