// Stand-in for the WorkManager log-tag holder R8 gave this name.
package app.worklog;

public final class WorkerLogTags {
    public static final String TAG = "WM-ConstraintTrkngWrkr";
}
