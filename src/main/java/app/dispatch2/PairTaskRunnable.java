/*
 * Runnable that holds four typed objects and passes them in the same order to kc.a for kind 0, or
 * to kc.b for every other kind.
 */
package app.dispatch2;

import com.inmobi.media.Cc;
import com.inmobi.media.ec;
import com.inmobi.media.kc;
import com.inmobi.media.lc;
import com.inmobi.media.tf;

public final class PairTaskRunnable implements Runnable {
    public final ec fourth;
    public final int kind;
    public final lc third;
    public final Cc second;
    public final tf first;

    /**
     * The field names follow argument position, first to fourth, which is the order kc receives
     * them in.
     */
    public PairTaskRunnable(tf first, Cc second, lc third, ec fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        // Both branches pass identical arguments; only the kc method differs.
        switch (kind) {
            case 0:
                lc thirdRef = this.third;
                ec fourthRef = this.fourth;
                kc.a(first, second, thirdRef, fourthRef);
                return;
            default:
                lc thirdRef2 = this.third;
                ec fourthRef2 = this.fourth;
                kc.b(first, second, thirdRef2, fourthRef2);
        }
    }
}
