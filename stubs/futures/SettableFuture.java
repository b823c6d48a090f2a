// Stand-in for WorkManager's SettableFuture under the name R8 gave it: holds the value, the future or the cancellation set last.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

public class SettableFuture {
    public volatile Object value;

    public synchronized boolean set(Object result) {
        if (value != null) {
            return false;
        }
        value = result;
        return true;
    }

    public boolean setFuture(ListenableFuture future) {
        return set(future);
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return set(new Cancellation());
    }
}
