// Stand-in for WorkManager's ListenableWorker.Result.Retry under the name R8 gave it (WorkManager is left out: no job uses it).
package androidx.work;

public final class n_2 {
}
