/*
 * Coroutine body that BaseApplication launches at startup: it bumps the stored launch count and
 * records the current version code, logging a first run or an update. create makes a fresh
 * instance bound to the same application, and invoke runs the body at once on the calling thread,
 * as it never suspends.
 */
package app.common;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import app.gallery.DialogUtils;

public final class VersionCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseApplication application;

    public VersionCheckCoroutine(BaseApplication baseApplication, Continuation continuation) {
        super(2, continuation);
        this.application = baseApplication;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VersionCheckCoroutine(application, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VersionCheckCoroutine versionCheckCoroutine = (VersionCheckCoroutine) create((CoroutineScope) obj,
                (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        versionCheckCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure result, before any counter is touched.
        ResultKt.throwOnFailure(obj);
        int launchTimes = AppGlobals.getLaunchAppTimes() + 1;
        AppGlobals.setLaunchAppTimes(launchTimes);
        int storedVersionCode = AppGlobals.getLashVersionCode();
        int versionCode = DialogUtils.getVersionCode();
        // No stored code (zero or less) counts as a first run; stored 5 with current 7 stores 7,
        // while stored 7 with current 5 changes nothing.
        if (storedVersionCode <= 0L) {
            DialogUtils.logDebug("BaseApp", "App First Run");
            AppGlobals.setLashVersionCode(versionCode);
        } else if (versionCode > storedVersionCode) {
            DialogUtils.logDebug("BaseApp", "App Update");
            AppGlobals.setLashVersionCode(versionCode);
        }
        return Unit.INSTANCE;
    }
}
