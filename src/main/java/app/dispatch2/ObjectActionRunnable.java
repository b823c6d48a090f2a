/*
 * Defers one of two static Ab methods on a stored target so that it can run on another thread.
 */
package app.dispatch2;

import com.inmobi.media.Ab;

public final class ObjectActionRunnable implements Runnable {
    public final int kind;
    public final Ab target;

    public ObjectActionRunnable(Ab target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 calls Ab.a and any other value calls Ab.b.
        switch (this.kind) {
            case 0:
                Ab.a(this.target);
                return;
            default:
                Ab.b(this.target);
                return;
        }
    }
}
