// Stand-in for Crashlytics' RolloutsState (the stored rollout assignments) under the name R8 gave it.
package persistence;

import java.util.ArrayList;
import java.util.List;

public class RolloutsState {
    private List assignments = new ArrayList();

    public synchronized boolean update(List records) {
        if (assignments.equals(records)) {
            return false;
        }
        assignments = new ArrayList(records);
        return true;
    }

    public synchronized List getRolloutAssignments() {
        return assignments;
    }
}
