package app.common;

import android.app.Application;
import android.content.Context;

import coroutines.CoroutineBuilders;
import coroutines.Dispatchers;

import scheduling.BackgroundDispatcher;
import scheduling.Scheduler;

public abstract class BaseApplication extends Application {
    public static final int initState = 0;

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Assigned as soon as the base context is attached, which happens before onCreate runs.
        com.bumptech.glide.e_2.a = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Scheduler defaultScheduler = Dispatchers.DEFAULT;
        // The version check is launched rather than run inline, so onCreate returns without
        // waiting for it.
        CoroutineBuilders.launch(CoroutineBuilders.scopeOf(BackgroundDispatcher.INSTANCE), null, null,
                new VersionCheckCoroutine(this, null), 3);
    }
}
