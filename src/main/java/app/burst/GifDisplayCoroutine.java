package app.burst;

import H3.x_2;

import U3.p_2;

import android.net.Uri;
import android.widget.ImageView;

import f4.t_2;

import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.GifDrawable;

public final class GifDisplayCoroutine extends N3.i_2 implements p_2 {
    public final GifDrawable pending;
    public final Uri uri;
    public final BurstImageLoader loader;

    public GifDisplayCoroutine(BurstImageLoader loader, Uri uri, GifDrawable pending, L3.d_2 continuation) {
        super(2, continuation);
        this.loader = loader;
        this.uri = uri;
        this.pending = pending;
    }

    @Override
    public final L3.d_2 create(Object obj, L3.d_2 continuation) {
        BurstImageLoader burstImageLoader = this.loader;
        return new GifDisplayCoroutine(burstImageLoader, this.uri, this.pending, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GifDisplayCoroutine gifDisplayCoroutine = (GifDisplayCoroutine) create((t_2) obj, (L3.d_2) obj2);
        x_2 unit = x_2.a;
        gifDisplayCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        M3.a_2 coroutineSingletons = M3.a_2.COROUTINE_SUSPENDED;
        R0.f_2.q(obj);
        // The view is held weakly, so a collected or unregistered view makes this a no-op.
        WeakReference weakReference = (WeakReference) this.loader.views.get(this.uri);
        ImageView imageView = weakReference != null ? (ImageView) weakReference.get() : null;
        if (imageView != null) {
            // Only reached when the view is still alive.
            imageView.setImageDrawable(this.pending);
        }
        return x_2.a;
    }
}
