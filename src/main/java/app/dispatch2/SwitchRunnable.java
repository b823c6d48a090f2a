/*
 * Runs one of three static calls on an S0_2 owner. Two are in K0_2 and one is in S0_2 itself.
 */
package app.dispatch2;

import com.inmobi.media.K0_2;
import com.inmobi.media.S0_2;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final S0_2 owner;

    public SwitchRunnable(S0_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 go to K0_2.a and K0_2.b. Every other value goes to S0_2.e, all with the
        // same owner.
        switch (this.kind) {
            case 0:
                K0_2.a(this.owner);
                return;
            case 1:
                K0_2.b(this.owner);
                return;
            default:
                S0_2.e(this.owner);
                return;
        }
    }
}
