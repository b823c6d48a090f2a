/*
 * Carries a target and a byte so that a queued task can pass the byte to A0_2.a or ge.a, depending
 * on kind.
 */
package app.dispatch2;

import com.inmobi.media.A0_2;
import com.inmobi.media.B0_2;
import com.inmobi.media.ge;

public final class ByteTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final byte arg;

    public ByteTaskRunnable(Object target, byte arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Kind 0 needs a B0_2 target and every other kind needs a ge target. A mismatch fails at
        // the cast when run executes.
        switch (this.kind) {
            case 0:
                A0_2.a((B0_2) this.target, this.arg);
                return;
            default:
                ge.a((ge) this.target, this.arg);
                return;
        }
    }
}
