// Stand-in for an R8-merged two-argument runnable of androidx.core's ActivityRecreator; compile-only.
package app.concurrent;

public final class PairedRunnable implements Runnable {
    public PairedRunnable(int kind, Object first, Object second) {
    }

    @Override
    public void run() {
    }
}
