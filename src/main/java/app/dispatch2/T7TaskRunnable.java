/*
 * Defers one of three static T7 methods on a stored owner.
 */
package app.dispatch2;

import com.inmobi.media.T7;

public final class T7TaskRunnable implements Runnable {
    public final int kind;
    public final T7 owner;

    public T7TaskRunnable(T7 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kind 0 calls T7.b and kind 1 calls T7.a. Kind 2, or any other value, calls T7.d.
        switch (this.kind) {
            case 0:
                T7.b(this.owner);
                return;
            case 1:
                T7.a(this.owner);
                return;
            default:
                T7.d(this.owner);
                return;
        }
    }
}
