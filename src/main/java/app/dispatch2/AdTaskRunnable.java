/*
 * Wraps one of three static o6 calls on a stored owner as a Runnable, chosen by kind.
 */
package app.dispatch2;

import com.inmobi.media.o6;

public final class AdTaskRunnable implements Runnable {
    public final int kind;
    public final o6 owner;

    public AdTaskRunnable(o6 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kind 0 runs o6.B, kind 1 runs o6.z, and any other value runs o6.A.
        switch (kind) {
            case 0:
                o6.B(owner);
                return;
            case 1:
                o6.z(owner);
                return;
            default:
                o6.A(owner);
        }
    }
}
