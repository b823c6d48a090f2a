// Stand-in for WorkManager's ConstraintTracker (its current state) under the name R8 gave it; only the field read.
package tracking;

public class Notifier {
    public Object state;
}
