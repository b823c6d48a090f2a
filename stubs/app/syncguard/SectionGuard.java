// Stand-in for datatransport's SynchronizationGuard under the name R8 gave it; compile-only.
package app.syncguard;

public interface SectionGuard {
    Object runCriticalSection(Object task);
}
