// Stand-in for WorkManager's WorkManagerImpl under the name R8 gave it: WorkManager is left out, so it is never initialised.
package app.workruntime;

import android.content.Context;

public final class WorkManagerCore {
    public Database database;
    public Object trackers;
    public Object taskExecutor;

    public static WorkManagerCore getInstance(Context context) {
        throw new IllegalStateException("WorkManager is not initialized");
    }

    public interface Database {
        SpecDao workSpecDao();
    }

    public interface SpecDao {
        Object getWorkSpec(String id);
    }
}
