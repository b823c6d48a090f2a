/*
 * Receives an activity result code and resumes a coroutine with true only when the code is
 * RESULT_OK (-1) and the result provider yields a non-negative Integer. Every other case resumes
 * with false.
 */
package app.gallery;

import android.content.Intent;

import app.common.AppGlobals;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ResultContinuationHandler implements Function2<Object, Object, Unit> {

    public final Function0 resultProvider;
    public final Continuation continuation;

    public ResultContinuationHandler(Continuation continuation, Function0 resultProvider) {
        this.continuation = continuation;
        this.resultProvider = resultProvider;
    }

    @Override
    public final Unit invoke(Object resultCode, Object data) {
        int code = ((Number) resultCode).intValue();
        Intent intent = (Intent) data;
        Continuation cont = this.continuation;
        if (code == -1) {
            // A null, a negative value, or an exception thrown in a non-debuggable build all end
            // as false, while a provider returning 0 gives true. Debuggable builds rethrow
            // instead, and the continuation is not resumed.
            Integer count = null;
            try {
                count = (Integer) resultProvider.invoke();
            } catch (Exception e) {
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
