// Stand-in for WorkManager's ConstraintTracker (its listeners under one lock) under the name R8 gave it.
package work;

import java.util.ArrayList;

public class ListenerHub {
    public final Object lock = new Object();
    public final ArrayList<Listener> listeners = new ArrayList<>();
}
