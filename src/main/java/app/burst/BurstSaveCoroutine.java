/*
 * Packages one call to the linker's b() with the target width, height and output file as a
 * two-argument suspend lambda. create copies those fields into a fresh instance for each launch.
 * invoke runs that instance's body directly, so the call completes without suspending and the
 * result is always Unit.
 */
package app.burst;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import com.bilibili.burstlinker.BurstLinker;

import java.io.File;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BurstSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int height;
    public final File file;
    public final BurstLinker linker;
    public final int width;

    public BurstSaveCoroutine(BurstLinker linker, int width, int height, File file, Continuation continuation) {
        super(2, continuation);
        this.linker = linker;
        this.width = width;
        this.height = height;
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BurstSaveCoroutine(this.linker, this.width, this.height, this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BurstSaveCoroutine burstSaveCoroutine = (BurstSaveCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        burstSaveCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here before the linker is touched; the path passed on
        // is absolute, so a relative File resolves against the process working directory.
        ResultKt.throwOnFailure(obj);
        this.linker.b(this.width, this.height, this.file.getAbsolutePath());
        return Unit.INSTANCE;
    }
}
