// Stand-in for WorkManager's Logger (a = the lowest level logged): writes to the Android log.
package androidx.work;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();
    public int a = Log.INFO;

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        if (a <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void error(String tag, String message) {
        if (a <= Log.ERROR) {
            Log.e(tag, message);
        }
    }
}
