// Stand-in for WorkManager's WorkerFactory (a = createWorkerWithDefaultFallback); WorkManager is left out, so it makes no worker.
package androidx.work;

import android.content.Context;

public abstract class WorkerFactory {
    public final ListenableWorker a(Context context, String className, Object parameters) {
        // Always null, unlike the real one, which builds the worker.
        return null;
    }
}
