// Stand-in for Crashlytics' CrashlyticsController under the name R8 gave it; only the two fields the tree reads.
package crashlytics;

import persistence.RolloutsState;
import tasks.TaskExecutor;

public class CrashlyticsController {
    public RolloutsState rolloutsState;
    public TaskExecutor taskExecutor;
}
