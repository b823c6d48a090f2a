/*
 * Runnable that runs one of four static l9 methods on a stored l9 owner, chosen by kind.
 */
package app.dispatch2;

import com.inmobi.media.l9;

public final class LoadTaskRunnable implements Runnable {
    public final int kind;
    public final l9 owner;

    public LoadTaskRunnable(l9 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kind 0 calls l9.c, 1 calls l9.b and 2 calls l9.a; any other value, such as 3, calls
        // l9.e.
        switch (kind) {
            case 0:
                l9.c(owner);
                return;
            case 1:
                l9.b(owner);
                return;
            case 2:
                l9.a(owner);
                return;
            default:
                l9.e(owner);
        }
    }
}
