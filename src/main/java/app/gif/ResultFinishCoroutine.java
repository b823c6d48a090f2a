package app.gif;

import H3.x_2;

import N3.i_2;

import R0.f_2;

import U3.p_2;

import android.app.Activity;

import com.mimevan.editor.gif.result.ResultActivity;

import app.gallery.DialogUtils;

import L3.d_2;

import M3.a_2;

public final class ResultFinishCoroutine extends i_2 implements p_2 {
    public final ResultActivity activity;
    /**
     * Set only by create() from the Boolean argument, not by the constructor.
     */
    public boolean success;

    public ResultFinishCoroutine(ResultActivity activity, d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final d_2 create(Object value, d_2 continuation) {
        ResultFinishCoroutine resultFinish = new ResultFinishCoroutine(activity, continuation);
        // value must be a Boolean, or the cast throws ClassCastException.
        resultFinish.success = ((Boolean) value).booleanValue();
        return resultFinish;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        value = ((ResultFinishCoroutine)
                create(
                        ((Boolean) value).booleanValue() ? Boolean.TRUE : Boolean.FALSE,
                        (d_2) completion)
        ).invokeSuspend(x_2.a);
        return value;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean succeeded = success;
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        f_2.q(result);
        if (succeeded) {
            Activity target = activity;
            // -1 is Activity.RESULT_OK.
            target.setResult(-1);
            target.finish();
        } else {
            // On failure a toast is shown and the activity stays open.
            DialogUtils.showResourceToast();
        }
        return x_2.a;
    }
}
