// Stand-in for WorkManager's AbstractFuture.Cancellation under the name R8 gave it: the value of a cancelled future.
package futures;

public final class Cancellation {
}
