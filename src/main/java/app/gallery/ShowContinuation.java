package app.gallery;

import coroutines.CoroutineContinuation;

/**
 * The continuation state machine for deleteUriSuspend; it stores the result and label between
 * suspensions.
 */
public final class ShowContinuation extends continuations.ContinuationImpl {

    public functions.BinaryFunction function;
    public Object result;
    public int label;

    public ShowContinuation(CoroutineContinuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label tells the resumed function that it is continuing from a
        // suspension rather than starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        return DialogUtils.deleteUriSuspend(null, null, null, this);
    }
}
