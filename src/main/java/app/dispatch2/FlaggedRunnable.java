/*
 * Bundles an ec, a flag, a v6 holder and a name so that a posted task can call v6.b or v6.a with
 * them.
 */
package app.dispatch2;

import com.inmobi.media.ec;
import com.inmobi.media.v6;

public final class FlaggedRunnable implements Runnable {
    public final int kind;
    public final ec owner;
    public final boolean flag;
    public final v6 holder;
    public final String name;

    public FlaggedRunnable(ec owner, boolean flag, v6 holder, String name, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
        this.holder = holder;
        this.name = name;
    }

    @Override
    public final void run() {
        // Kind 0 calls v6.b and every other value calls v6.a. The argument order is the same as
        // the constructor order.
        switch (this.kind) {
            case 0:
                v6.b(this.owner, this.flag, this.holder, this.name);
                return;
            default:
                v6.a(this.owner, this.flag, this.holder, this.name);
                return;
        }
    }
}
