// Stand-in for an R8-merged LifecycleEventObserver lambda of androidx.activity (kind 1: ComponentActivity's API-33 back-invoker link, which activity 1.3.1 lacks); compile-only.
package androidx.lifecycle;

public final class u_2 implements LifecycleEventObserver {
    public u_2(int kind, Object dispatcher, Object activity) {
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    }
}
