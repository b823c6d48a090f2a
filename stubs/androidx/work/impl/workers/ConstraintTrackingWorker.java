// Stand-in for WorkManager's ConstraintTrackingWorker with the fields R8 renamed (a parameters, b lock, c constraints unmet, d future, e delegate); WorkManager is left out.
package androidx.work.impl.workers;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import futures.SettableFuture;

public class ConstraintTrackingWorker extends ListenableWorker {
    public Object a;
    public final Object b = new Object();
    public volatile boolean c;
    public final SettableFuture d = new SettableFuture();
    public ListenableWorker e;
    public WorkerFactory workerFactory;
}
