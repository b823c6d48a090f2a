/*
 * Holds per-activity state for loading burst images: the host's content resolver and lifecycle
 * coroutine scope, plus two insertion-ordered maps of requests and target views.
 * GifDisplayCoroutine reads views by Uri as weak references to ImageViews, and both maps are
 * emptied by clearAll when the host's lifecycle observer fires.
 */
package app.burst;

import android.content.ContentResolver;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleCoroutineScope;

import app.gallery.LifecycleCallbackObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;

public final class BurstImageLoader {
    public final ContentResolver resolver;
    public final FragmentActivity host;
    public final LifecycleCoroutineScope lifecycle;
    public final LinkedHashMap requests;
    public final LinkedHashMap views;
    public static final SparseArray instances = new SparseArray();

    public BurstImageLoader(FragmentActivity host) {
        this.host = host;
        // Coroutines launched in this scope are cancelled when the host is destroyed.
        this.lifecycle = LifecycleOwnerKt.getLifecycleScope(host);
        this.resolver = host.getContentResolver();
        this.requests = new LinkedHashMap();
        this.views = new LinkedHashMap();
        // Registers clearAll() to run on the host's lifecycle events
        Function0<Unit> clear = () -> { clearAll(); return Unit.INSTANCE; };
        host.getLifecycle().addObserver(new LifecycleCallbackObserver(clear, 0));
    }

    /**
     * Forgets every request and target view; run on the host's lifecycle events.
     */
    public final void clearAll() {
        requests.clear();
        views.clear();
    }
}
