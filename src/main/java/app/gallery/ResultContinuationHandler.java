package app.gallery;

import android.content.Intent;

import app.common.AppGlobals;
import core.Unit;

public final class ResultContinuationHandler implements functions.BinaryFunction {

    public final IntentCountProvider resultProvider;
    public final cancellable.Continuation continuation;

    public ResultContinuationHandler(cancellable.Continuation continuation, IntentCountProvider resultProvider) {
        this.continuation = continuation;
        this.resultProvider = resultProvider;
    }

    @Override
    public final Object invoke(Object resultCode, Object data) {
        int code = ((Number) resultCode).intValue();
        Intent intent = (Intent) data;
        cancellable.Continuation cont = this.continuation;
        if (code == -1) {
            Integer count = null;
            try {
                count = (Integer) resultProvider.invoke();
            } catch (Exception e) {
                // Debuggable builds rethrow provider failures, while release builds treat them as
                // a count of -1, which resumes with false.
                if (AppGlobals.isDebuggable()) {
                    throw e;
                }
            }
            int c = count != null ? count.intValue() : -1;
            cont.resumeWith(c >= 0);
        } else {
            cont.resumeWith(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
