// Stand-in for WorkManager's ListenableWorker.Result.Failure under the name R8 gave it (WorkManager is left out: no job uses it).
package androidx.work;

public final class m_2 {
}
