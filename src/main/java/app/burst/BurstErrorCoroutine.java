package app.burst;

import H3.x_2;

import U3.q_2;

import com.bilibili.burstlinker.BurstLinker;

public final class BurstErrorCoroutine extends N3.i_2 implements q_2 {
    public final BurstLinker linker;

    public BurstErrorCoroutine(BurstLinker linker, L3.d_2 continuation) {
        super(3, continuation);
        this.linker = linker;
    }

    @Override
    public final Object a(Object obj, Object obj2, Object obj3) {
        i4.i_2 collector = (i4.i_2) obj;
        Throwable error = (Throwable) obj2;
        L3.d_2 continuation = (L3.d_2) obj3;
        BurstErrorCoroutine burstErrorCoroutine = new BurstErrorCoroutine(this.linker, continuation);
        x_2 unit = x_2.a;
        burstErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        M3.a_2 coroutineSingletons = M3.a_2.COROUTINE_SUSPENDED;
        R0.f_2.q(obj);
        // Invoked only from the error path, so the linker is called here only after a failure.
        this.linker.c();
        return x_2.a;
    }
}
