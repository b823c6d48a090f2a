// Stand-in for WorkManager's WorkForegroundRunnable under the name R8 gave it; only the fields read.
package execution;

import androidx.work.ListenableWorker;
import futures.SettableFuture;

public class WorkerTask {
    public final SettableFuture future = new SettableFuture();
    public ListenableWorker worker;
}
