/*
 * Coroutine body that opens the media item's fast URI through the activity's content resolver and
 * decodes it into a GifDrawable. Callers run it through invoke, which builds a fresh copy with
 * create and runs invokeSuspend to completion in one step, because the body never suspends.
 */
package app.gif;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import com.mimevan.editor.gif.result.ResultActivity;

import kotlin.coroutines.Continuation;

import app.common.AppGlobals;

import app.picker.ui.MediaEntity;

import pl.droidsonroids.gif.GifDrawable;

public final class LoadGifCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultActivity activity;
    public final MediaEntity source;


    public LoadGifCoroutine(Continuation continuation, ResultActivity activity, MediaEntity source) {
        super(2, continuation);
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadGifCoroutine(continuation, activity, source);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadGifCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Context context = activity;
        try {
            // Any failure while opening or decoding is caught: debuggable builds rethrow it, and
            // other builds return null, so the caller must treat null as no GIF.
            return new GifDrawable(context.getContentResolver(), source.getFastUri());
        } catch (Exception e) {
            if (AppGlobals.isDebuggable()) throw sneakyThrow(e);
            return null;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception object is thrown unchanged.
        throw (T) thrown;
    }
}
