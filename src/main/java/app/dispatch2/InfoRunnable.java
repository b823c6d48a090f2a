/*
 * Holds an E1_2 owner and ad meta info so that one of two static E1_2 methods can be run later as
 * a task.
 */
package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.E1_2;

public final class InfoRunnable implements Runnable {
    public final int kind;
    public final E1_2 owner;
    public final AdMetaInfo info;

    public InfoRunnable(E1_2 owner, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        // Kind 0 calls E1_2.b and all other values call E1_2.a. Both receive the stored owner and
        // info unchanged.
        switch (this.kind) {
            case 0:
                E1_2.b(this.owner, this.info);
                return;
            default:
                E1_2.a(this.owner, this.info);
                return;
        }
    }
}
