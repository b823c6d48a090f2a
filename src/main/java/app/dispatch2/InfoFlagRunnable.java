/*
 * Defers a call on a V8 owner with ad meta info so that V8.x or V8.C runs on whichever thread
 * executes this task.
 */
package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.V8;

public final class InfoFlagRunnable implements Runnable {
    public final int kind;
    public final V8 owner;
    public final AdMetaInfo info;

    public InfoFlagRunnable(V8 owner, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        // Kind 0 calls V8.x. Any other kind, such as 1, calls V8.C with the same owner and info.
        switch (this.kind) {
            case 0:
                V8.x(this.owner, this.info);
                return;
            default:
                V8.C(this.owner, this.info);
                return;
        }
    }
}
