/*
 * Stores a name, a flag, a z5 and a Z1_2 callback so that a later run can forward all four to
 * x2_2.a or x2_2.b.
 */
package app.dispatch2;

import com.inmobi.media.Z1_2;
import com.inmobi.media.x2_2;
import com.inmobi.media.z5;

public final class FlagRunnable implements Runnable {
    public final int kind;
    public final String name;
    public final z5 owner;
    public final Z1_2 callback;
    public final boolean flag;

    /**
     * The flag is the second constructor parameter but the last stored field. Callers must follow
     * this parameter order, not the field order.
     */
    public FlagRunnable(String name, boolean flag, z5 owner, Z1_2 callback, int kind) {
        this.kind = kind;
        this.name = name;
        this.owner = owner;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Kind 0 calls x2_2.a and any other value calls x2_2.b, each with name, flag, owner and
        // callback in that order.
        switch (this.kind) {
            case 0:
                x2_2.a(this.name, this.flag, this.owner, this.callback);
                return;
            default:
                x2_2.b(this.name, this.flag, this.owner, this.callback);
                return;
        }
    }
}
