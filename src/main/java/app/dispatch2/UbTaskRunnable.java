/*
 * Runnable that passes a RequestCallback owner and a ub argument to one of three static calls,
 * chosen by kind.
 */
package app.dispatch2;

import com.inmobi.media.ob;
import com.inmobi.media.ub;

import app.core.RequestCallback;

public final class UbTaskRunnable implements Runnable {
    public final ub argument;
    public final int kind;
    public final RequestCallback owner;

    public UbTaskRunnable(RequestCallback owner, ub argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kind 0 calls ob.a, kind 1 calls ub.a, and any other value calls ub.b; all three receive
        // the same two objects.
        switch (kind) {
            case 0:
                ob.a(owner, argument);
                return;
            case 1:
                ub.a(owner, argument);
                return;
            default:
                ub.b(owner, argument);
        }
    }
}
