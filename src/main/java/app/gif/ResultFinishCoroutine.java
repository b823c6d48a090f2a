/*
 * Coroutine body fed a Boolean outcome: true sets RESULT_OK and finishes the activity, and false
 * shows a toast through DialogUtils. invoke unboxes the value, create stores it in success on a
 * fresh copy, and invokeSuspend reads it.
 */
package app.gif;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import android.app.Activity;

import com.mimevan.editor.gif.result.ResultActivity;

import app.gallery.DialogUtils;

import kotlin.coroutines.Continuation;

public final class ResultFinishCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultActivity activity;
    /**
     * Set only by create, so an instance built directly by the constructor keeps false and takes
     * the toast branch.
     */
    public boolean success;

    public ResultFinishCoroutine(ResultActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ResultFinishCoroutine resultFinish = new ResultFinishCoroutine(activity, continuation);
        resultFinish.success = ((Boolean) value).booleanValue();
        return resultFinish;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Passing the canonical Boolean constants keeps create's cast and unboxing valid for
        // either outcome.
        value = ((ResultFinishCoroutine)
                create(
                        ((Boolean) value).booleanValue() ? Boolean.TRUE : Boolean.FALSE,
                        (Continuation) completion)
        ).invokeSuspend(Unit.INSTANCE);
        return value;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean succeeded = success;
        ResultKt.throwOnFailure(result);
        if (succeeded) {
            Activity target = activity;
            // The result code is set before finish so that it is delivered with the closing
            // activity.
            target.setResult(Activity.RESULT_OK);
            target.finish();
        } else {
            DialogUtils.showResourceToast();
        }
        return Unit.INSTANCE;
    }
}
