/*
 * Presents a ThreadPoolExecutor as a plain ExecutorService by forwarding each call, toString
 * included, to it unchanged. The wrapper holds no state of its own beyond the pool, so shutdown
 * and termination queries reflect the pool itself, and shutting the pool down through either
 * reference affects both.
 */
package app.concurrent;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    public final ThreadPoolExecutor delegate;

    /**
     * Shared by all instances; volatile makes a write on one thread visible to reads on others.
     */
    public static volatile int threadCount;

    public static final long shutdownTimeoutMillis;

    static {
        // Ten seconds in milliseconds, 10000, fixed once at class load.
        shutdownTimeoutMillis = TimeUnit.SECONDS.toMillis(10L);
    }

    public DelegatingExecutorService(ThreadPoolExecutor threadPoolExecutor) {
        delegate = threadPoolExecutor;
    }

    @Override
    public final boolean awaitTermination(long n, TimeUnit timeUnit) throws InterruptedException {
        return delegate.awaitTermination(n, timeUnit);
    }

    @Override
    public final void execute(Runnable command) {
        delegate.execute(command);
    }

    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        // Blocks until every task finishes; futures come back in the collection's iteration order.
        return delegate.invokeAll(collection);
    }

    /** @noinspection unchecked*/
    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        // Returns the result of one task that finished without throwing and cancels the rest;
        // throws ExecutionException if none did.
        return delegate.invokeAny(collection);
    }

    @Override
    public final boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        // Returns queued tasks that never started; running tasks are interrupted, not awaited.
        return delegate.shutdownNow();
    }

    @Override
    public final Future submit(Runnable task) {
        return delegate.submit(task);
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }

    @Override
    public final List invokeAll(Collection collection, long n, TimeUnit timeUnit) throws InterruptedException {
        return delegate.invokeAll(collection, n, timeUnit);
    }

    /** @noinspection unchecked*/
    @Override
    public final Object invokeAny(Collection collection, long n, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        // Throws TimeoutException when no task succeeds before the deadline.
        return delegate.invokeAny(collection, n, timeUnit);
    }

    @Override
    public final Future submit(Runnable task, Object result) {
        return delegate.submit(task, result);
    }

    @Override
    public final Future submit(Callable callable) {
        return delegate.submit(callable);
    }
}
