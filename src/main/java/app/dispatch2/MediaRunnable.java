/*
 * Defers one of two static E6 calls on a stored owner.
 */
package app.dispatch2;

import com.inmobi.media.E6;

public final class MediaRunnable implements Runnable {
    public final int kind;
    public final E6 owner;

    public MediaRunnable(E6 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kind 0 calls E6.b. Every other value, such as 1, calls E6.a.
        switch (this.kind) {
            case 0:
                E6.b(this.owner);
                return;
            default:
                E6.a(this.owner);
                return;
        }
    }
}
