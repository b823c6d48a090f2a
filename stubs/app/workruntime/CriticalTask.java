// Stand-in for an R8-merged datatransport critical-section lambda; compile-only.
package app.workruntime;

public final class CriticalTask {
    public CriticalTask(Object owner, int kind) {
    }
}
