// Stand-in for WorkManager's WorkerWrapper under the name R8 gave it (WorkManager is left out: no job uses it); only the field read.
package work;

import futures.SettableFuture;

public class DialogUtils {
    public final SettableFuture future = new SettableFuture();
}
