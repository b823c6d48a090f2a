// Stand-in for GMS Tasks' TaskCompletionSource: completes its Task with a result or an exception.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.finish(result, null);
    }

    public boolean trySetResult(TResult result) {
        try {
            task.finish(result, null);
            return true;
        } catch (IllegalStateException alreadyComplete) {
            return false;
        }
    }

    public void setException(Exception e) {
        task.finish(null, e);
    }
}
