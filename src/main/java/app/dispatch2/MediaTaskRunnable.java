/*
 * Runnable that runs one of four static m6 methods on a stored m6 owner, chosen by kind.
 */
package app.dispatch2;

import com.inmobi.media.m6;

public final class MediaTaskRunnable implements Runnable {
    public final int kind;
    public final m6 owner;

    public MediaTaskRunnable(m6 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kind 0 calls m6.e, 1 calls m6.b and 2 calls m6.c; any other value calls m6.d.
        switch (kind) {
            case 0:
                m6.e(owner);
                return;
            case 1:
                m6.b(owner);
                return;
            case 2:
                m6.c(owner);
                return;
            default:
                m6.d(owner);
        }
    }
}
