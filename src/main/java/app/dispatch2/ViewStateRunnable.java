/*
 * Defers one of three static V8 methods on a stored owner.
 */
package app.dispatch2;

import com.inmobi.media.V8;

public final class ViewStateRunnable implements Runnable {
    public final int kind;
    public final V8 owner;

    public ViewStateRunnable(V8 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kind 0 calls V8.z and kind 1 calls V8.y. Any other value calls V8.A.
        switch (this.kind) {
            case 0:
                V8.z(this.owner);
                return;
            case 1:
                V8.y(this.owner);
                return;
            default:
                V8.A(this.owner);
                return;
        }
    }
}
