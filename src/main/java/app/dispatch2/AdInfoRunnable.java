/*
 * Wraps an R1_2 owner and its ad info in a Runnable so that another thread can later call one of
 * two static R1_2 methods, chosen by kind.
 */
package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.R1_2;

public final class AdInfoRunnable implements Runnable {
    public final int kind;
    public final R1_2 owner;
    public final AdMetaInfo info;

    public AdInfoRunnable(R1_2 owner, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        // Kind 0 calls y. Every other value, such as 1 or -3, falls to default and calls z with
        // the same two arguments.
        switch (this.kind) {
            case 0:
                R1_2.y(this.owner, this.info);
                return;
            default:
                R1_2.z(this.owner, this.info);
                return;
        }
    }
}
