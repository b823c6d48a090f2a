/*
 * Base for the app's Application object that registers itself in AppHolder.app and starts a
 * background version check on creation.
 */
package app.common;

import android.app.Application;
import android.content.Context;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public abstract class BaseApplication extends Application {
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Assigned here, before onCreate runs, so the reference exists during any later startup
        // code.
        AppHolder.app = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fire-and-forget: the Job returned by launch is discarded, so nothing waits for or
        // cancels the check.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new VersionCheckCoroutine(this, null));
    }
}
