package app.common;

import core.Unit;

import lambdas.SuspendLambda;

import results.ResultKt;

import functions.SuspendFunction2;

import reflect.PropertyRef;

import coroutines.CoroutineScope;

import contexts.Continuation;

import intrinsics.CoroutineSingletons;

import app.gallery.AndroidUtilsKt;
import app.gallery.SharedPrefDelegate;

/**
 * The background body run once per application start. It counts launches and records the installed
 * version code.
 */
public final class VersionCheckCoroutine extends SuspendLambda implements SuspendFunction2 {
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
        // Each call builds a fresh instance and runs the body directly, so the body must not
        // suspend. Its return value is ignored.
        VersionCheckCoroutine versionCheckCoroutine = (VersionCheckCoroutine) create((CoroutineScope) obj,
                (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        versionCheckCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Increments the stored launch counter, for example from 4 to 5, before the version check
        // runs.
        int launchTimes = AppGlobals.getLaunchAppTimes2() + 1;
        PropertyRef[] properties = AppGlobals.properties;
        PropertyRef launchTimesProperty = properties[2];
        Integer boxedLaunchTimes = launchTimes;
        AppGlobals.launchAppTimesStore.setValue(null, launchTimesProperty, boxedLaunchTimes);
        int initState = BaseApplication.initState;
        PropertyRef versionCodeProperty = properties[1];
        SharedPrefDelegate versionCodeStore = AppGlobals.versionCodeStore;
        int storedVersionCode = ((Number) versionCodeStore.getValue(null, versionCodeProperty)).intValue();
        int versionCode = AndroidUtilsKt.getVersionCode();
        // A stored code of zero or below means no version was ever saved, so the current code is
        // recorded as the first run.
        if (storedVersionCode <= 0L) {
            AndroidUtilsKt.log("BaseApp", "App First Run");
            versionCodeStore.setValue(null, properties[1], versionCode);
        } else if (versionCode > storedVersionCode) {
            AndroidUtilsKt.log("BaseApp", "App Update");
            versionCodeStore.setValue(null, properties[1], versionCode);
        }
        return Unit.INSTANCE;
    }
}
