// Stand-in for WorkManager's ListenableWorker (WorkManager is left out: no job uses it); compile-only, a worker here has no foreground info.
package androidx.work;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;
import java.util.concurrent.Executor;

public abstract class ListenableWorker {
    private Context applicationContext;
    private final UUID id = UUID.randomUUID();
    private final Data inputData = new Data();

    public Context getApplicationContext() {
        return applicationContext;
    }

    public UUID getId() {
        return id;
    }

    public Data getInputData() {
        return inputData;
    }

    public Executor getBackgroundExecutor() {
        return Runnable::run;
    }

    /**
     * Returns a failed future here; in WorkManager startWork is abstract and each worker
     * implements it.
     */
    public ListenableFuture<Object> startWork() {
        return Futures.immediateFailedFuture(new UnsupportedOperationException("WorkManager is left out"));
    }

    public ListenableFuture<Object> getForegroundInfoAsync() {
        return Futures.immediateFailedFuture(new UnsupportedOperationException("no foreground info"));
    }
}
