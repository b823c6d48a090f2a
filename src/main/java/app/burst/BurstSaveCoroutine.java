package app.burst;

import H3.x_2;

import U3.p_2;

import com.bilibili.burstlinker.BurstLinker;

import java.io.File;

public final class BurstSaveCoroutine extends N3.i_2 implements p_2 {
    public final int height;
    public final File file;
    public final BurstLinker linker;
    public final int width;

    public BurstSaveCoroutine(BurstLinker linker, int width, int height, File file, L3.d_2 continuation) {
        super(2, continuation);
        this.linker = linker;
        this.width = width;
        this.height = height;
        this.file = file;
    }

    @Override
    public final L3.d_2 create(Object obj, L3.d_2 continuation) {
        return new BurstSaveCoroutine(this.linker, this.width, this.height, this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs it at once; the result
        // is always Unit.
        BurstSaveCoroutine burstSaveCoroutine = (BurstSaveCoroutine) create((i4.i_2) obj, (L3.d_2) obj2);
        x_2 unit = x_2.a;
        burstSaveCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        M3.a_2 coroutineSingletons = M3.a_2.COROUTINE_SUSPENDED;
        R0.f_2.q(obj);
        // Writes the collected frames to the file's absolute path at the given width and height;
        // this body never suspends.
        this.linker.b(this.width, this.height, this.file.getAbsolutePath());
        return x_2.a;
    }
}
