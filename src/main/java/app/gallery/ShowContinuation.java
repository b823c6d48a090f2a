/*
 * Continuation used while DialogUtils.deleteUriSuspend is suspended. On resume it saves the
 * result, sets the sign bit of label, and calls that method again with null arguments and itself.
 */
package app.gallery;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class ShowContinuation extends ContinuationImpl {

    public Function2 function;
    public Object result;
    public int label;

    public ShowContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DialogUtils.deleteUriSuspend(null, null, null, this);
    }
}
