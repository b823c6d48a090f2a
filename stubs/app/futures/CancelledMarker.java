// Stand-in for WorkManager's AbstractFuture.Cancellation under a second name R8 gave it; only named as a type.
package app.futures;

public final class CancelledMarker {
}
