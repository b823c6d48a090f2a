// Stand-in for a WorkManager constraint listener under the name R8 gave it.
package work;

import model.State;

public interface Listener {
    void onStateChanged(State state, boolean needsReschedule);
}
