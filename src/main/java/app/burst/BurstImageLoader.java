package app.burst;

import android.content.ContentResolver;
import android.util.SparseArray;

import androidx.fragment.app.I;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.y_2;

import app.gallery.LifecycleCallbackObserver;

import c.A_2;

import java.util.LinkedHashMap;

/**
 * Tracks requests and their target views per host; both maps keep insertion order.
 */
public final class BurstImageLoader {
    public final ContentResolver resolver;
    public final I host;
    public final y_2 lifecycle;
    public final LinkedHashMap requests;
    public final LinkedHashMap views;
    /**
     * Shared by every loader, since it is static.
     */
    public static final SparseArray instances = new SparseArray();

    public BurstImageLoader(I host) {
        this.host = host;
        // Lifecycle scope taken from the host, used to launch the display work.
        this.lifecycle = c0_2.e(host);
        this.resolver = host.getContentResolver();
        this.requests = new LinkedHashMap();
        this.views = new LinkedHashMap();
        // Registers clearAll() to run on the host's lifecycle events
        A_2 a_2 = new A_2(0, this, BurstImageLoader.class, "clearAll", "clearAll()V", 0, 4);
        host.a.a(new LifecycleCallbackObserver(a_2, 0));
    }

    /**
     * Forgets every request and target view; run on the host's lifecycle events.
     */
    public final void clearAll() {
        requests.clear();
        views.clear();
    }
}
