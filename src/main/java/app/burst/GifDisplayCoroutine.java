/*
 * Shows a ready GifDrawable in the ImageView the loader has registered for a Uri. create builds a
 * fresh instance per launch with the same loader, Uri and drawable, and invoke runs its body
 * straight away without suspending.
 */
package app.burst;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import android.net.Uri;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.GifDrawable;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class GifDisplayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GifDrawable pending;
    public final Uri uri;
    public final BurstImageLoader loader;

    public GifDisplayCoroutine(BurstImageLoader loader, Uri uri, GifDrawable pending, Continuation continuation) {
        super(2, continuation);
        this.loader = loader;
        this.uri = uri;
        this.pending = pending;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BurstImageLoader burstImageLoader = this.loader;
        return new GifDisplayCoroutine(burstImageLoader, this.uri, this.pending, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GifDisplayCoroutine gifDisplayCoroutine = (GifDisplayCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        gifDisplayCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The view is looked up when the body runs, not at construction. If clearAll has emptied
        // the map, no entry exists, or the view has been garbage-collected, the drawable is
        // silently dropped.
        WeakReference weakReference = (WeakReference) this.loader.views.get(this.uri);
        ImageView imageView = weakReference != null ? (ImageView) weakReference.get() : null;
        if (imageView != null) {
            imageView.setImageDrawable(this.pending);
        }
        return Unit.INSTANCE;
    }
}
