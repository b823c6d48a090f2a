// Stand-in for WorkManager's CoroutineWorker with the fields R8 renamed (a job, b future); WorkManager is left out.
package androidx.work;

import futures.SettableFuture;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

public abstract class CoroutineWorker extends ListenableWorker {
    public final CompletableJob a = JobKt.Job(null);
    public final SettableFuture b = new SettableFuture();
}
