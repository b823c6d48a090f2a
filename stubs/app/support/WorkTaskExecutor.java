// Stand-in for WorkManager's WorkManagerTaskExecutor under the name R8 gave it (WorkManager is left out); compile-only.
package app.support;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public class WorkTaskExecutor {
    public final CoroutineDispatcher dispatcher = Dispatchers.getDefault();
}
