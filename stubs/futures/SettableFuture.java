// Stand-in for WorkManager's SettableFuture under the name R8 gave it: holds the value, the future or the cancellation set first, then runs its listeners.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class SettableFuture {
    public volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean set(Object result) {
        List<Runnable> toRun;
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = result;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    /**
     * Keeps the future itself as the value; WorkManager's SettableFuture waits for that future and
     * takes its result.
     */
    public boolean setFuture(ListenableFuture future) {
        return set(future);
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return set(new Cancellation());
    }

    public void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (value == null) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }
}
