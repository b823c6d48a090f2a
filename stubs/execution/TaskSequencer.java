// Stand-in for WorkManager's SerialExecutor under the name R8 gave it; compile-only.
package execution;

public class TaskSequencer {
    /**
     * Does nothing here; WorkManager's SerialExecutor starts the next queued task.
     */
    public void scheduleNext() {
    }
}
