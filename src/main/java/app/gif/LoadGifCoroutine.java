package app.gif;

import H3.x_2;

import N3.i_2;

import R0.f_2;

import U3.p_2;

import android.content.Context;

import com.mimevan.editor.gif.result.ResultActivity;

import f4.t_2;

import L3.d_2;

import M3.a_2;

import app.common.AppGlobals;

import app.picker.ui.MediaEntity;

import pl.droidsonroids.gif.GifDrawable;

public final class LoadGifCoroutine extends i_2 implements p_2 {
    public final ResultActivity activity;
    public final MediaEntity source;


    public LoadGifCoroutine(d_2 continuation, ResultActivity activity, MediaEntity source) {
        super(2, continuation);
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final d_2 create(Object value, d_2 continuation) {
        return new LoadGifCoroutine(continuation, activity, source);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadGifCoroutine) create((t_2) scope, (d_2) completion)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        f_2.q(result);
        // The activity serves as the Context whose resolver opens the URI.
        Context context = activity;
        try {
            return new GifDrawable(context.getContentResolver(), source.getFastUri());
        } catch (Exception e) {
            // In debuggable builds any failure, checked ones included, propagates. Otherwise null
            // is returned, and the caller must handle it.
            if (AppGlobals.isDebuggable()) throw sneakyThrow(e);
            return null;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast never fails and the original exception is thrown unchanged.
        throw (T) thrown;
    }
}
