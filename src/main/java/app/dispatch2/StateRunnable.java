/*
 * Runs one of three static we methods on a stored owner when the task executes.
 */
package app.dispatch2;

import com.inmobi.media.we;

public final class StateRunnable implements Runnable {
    public final int kind;
    public final we owner;

    public StateRunnable(we owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kind 0 calls c and kind 1 calls a. Kind 2, or any other value, calls b.
        switch (this.kind) {
            case 0:
                we.c(this.owner);
                return;
            case 1:
                we.a(this.owner);
                return;
            default:
                we.b(this.owner);
                return;
        }
    }
}
