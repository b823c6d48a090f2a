/*
 * Pairs a we owner with an InMobiAdRequestStatus so that a posted task can call we.a or we.b with
 * both.
 */
package app.dispatch2;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.we;

public final class StatusRunnable implements Runnable {
    public final int kind;
    public final we owner;
    public final InMobiAdRequestStatus status;

    public StatusRunnable(we owner, InMobiAdRequestStatus status, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.status = status;
    }

    @Override
    public final void run() {
        // Kind 0 calls we.a and any other value calls we.b. The status object is passed unchanged.
        switch (this.kind) {
            case 0:
                we.a(this.owner, this.status);
                return;
            default:
                we.b(this.owner, this.status);
                return;
        }
    }
}
