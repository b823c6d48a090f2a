// Stand-in for WorkManager's ListenableWorker (WorkManager is left out: no job uses it); a worker here has no foreground info.
package androidx.work;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public abstract class ListenableWorker {
    public ListenableFuture<Object> getForegroundInfoAsync() {
        return Futures.immediateFailedFuture(new UnsupportedOperationException("no foreground info"));
    }
}
