/*
 * Runs one of three static ec methods on a stored ec owner as a Runnable, chosen by kind.
 */
package app.dispatch2;

import com.inmobi.media.ec;

public final class EcTaskRunnable implements Runnable {
    public final int kind;
    public final ec owner;

    public EcTaskRunnable(ec owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kind 0 calls ec.b, kind 1 calls ec.c, and any other kind calls ec.a.
        switch (kind) {
            case 0:
                ec.b(owner);
                return;
            case 1:
                ec.c(owner);
                return;
            default:
                ec.a(owner);
        }
    }
}
