/*
 * Pairs an S0_2 owner with a WeakReference so that P0_2.a or P0_2.b can run later without the task
 * keeping the referent alive.
 */
package app.dispatch2;

import com.inmobi.media.P0_2;
import com.inmobi.media.S0_2;

import java.lang.ref.WeakReference;

public final class WeakRefTaskRunnable implements Runnable {
    public final int kind;
    public final S0_2 owner;
    public final WeakReference reference;

    public WeakRefTaskRunnable(S0_2 owner, WeakReference reference, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.reference = reference;
    }

    @Override
    public final void run() {
        // Kind 0 calls P0_2.a and any other value calls P0_2.b. The referent may already be null
        // when either runs.
        switch (this.kind) {
            case 0:
                P0_2.a(this.owner, this.reference);
                return;
            default:
                P0_2.b(this.owner, this.reference);
                return;
        }
    }
}
