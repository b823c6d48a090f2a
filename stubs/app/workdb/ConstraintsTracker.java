// Stand-in for WorkManager's WorkConstraintsTracker under the name R8 gave it; compile-only.
package app.workdb;

public final class ConstraintsTracker {
    public ConstraintsTracker(Object trackers) {
    }

    public boolean areAllConstraintsMet(Object workSpec) {
        // Always true here, whatever the work's constraints.
        return true;
    }
}
