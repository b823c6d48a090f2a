/*
 * Defers a call on an o6 owner with ad meta info to a Runnable, choosing between two static o6
 * methods by kind when it runs.
 */
package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.o6;

public final class AdMetaRunnable implements Runnable {
    public final AdMetaInfo info;
    public final int kind;
    public final o6 owner;

    public AdMetaRunnable(o6 owner, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        // Kind 0 goes to o6.y; every other value, such as 1 or -1, falls through to o6.x.
        switch (kind) {
            case 0:
                o6.y(owner, info);
                return;
            default:
                o6.x(owner, info);
        }
    }
}
