// Stand-in for WorkManager's ConstraintTrackingWorker with the fields R8 renamed (lock, constraints unmet, future); WorkManager is left out.
package androidx.work.impl.workers;

import androidx.work.ListenableWorker;
import futures.SettableFuture;

public class ConstraintTrackingWorker extends ListenableWorker {
    public final Object b = new Object();
    public volatile boolean c;
    public final SettableFuture d = new SettableFuture();
}
