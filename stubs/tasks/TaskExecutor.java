// Stand-in for Crashlytics' background task queue under the name R8 gave it: runs each task in place, in order.
package tasks;

public class TaskExecutor {
    /**
     * Runs the task on the caller's thread, unlike Crashlytics' background worker, which uses its
     * own thread.
     */
    public void execute(Runnable task) {
        task.run();
    }
}
