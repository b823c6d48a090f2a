/*
 * Pairs an S0_2 owner with an ec config so that one of two static S0_2 methods runs later on
 * whichever thread executes the task.
 */
package app.dispatch2;

import com.inmobi.media.S0_2;
import com.inmobi.media.ec;

public final class ConfigRunnable implements Runnable {
    public final int kind;
    public final S0_2 owner;
    public final ec config;

    public ConfigRunnable(S0_2 owner, ec config, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.config = config;
    }

    @Override
    public final void run() {
        // Kind 0 calls c and any other value calls b. Both get the same owner and config.
        switch (this.kind) {
            case 0:
                S0_2.c(this.owner, this.config);
                return;
            default:
                S0_2.b(this.owner, this.config);
                return;
        }
    }
}
