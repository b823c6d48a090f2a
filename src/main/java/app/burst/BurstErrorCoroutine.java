/*
 * Wraps a single call to the linker's c() as a three-argument suspend lambda; each invoke builds a
 * fresh instance bound to the same linker and runs its body straight through, so it finishes
 * without suspending.
 */
package app.burst;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import com.bilibili.burstlinker.BurstLinker;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BurstErrorCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final BurstLinker linker;

    public BurstErrorCoroutine(BurstLinker linker, Continuation continuation) {
        super(3, continuation);
        this.linker = linker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only the third argument, the continuation, is used; the first two are ignored.
        Continuation continuation = (Continuation) obj3;
        BurstErrorCoroutine burstErrorCoroutine = new BurstErrorCoroutine(this.linker, continuation);
        Unit unit = Unit.INSTANCE;
        burstErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.linker.c();
        return Unit.INSTANCE;
    }
}
