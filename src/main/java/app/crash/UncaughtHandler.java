/*
 * Coroutine context element stored under the CoroutineExceptionHandler key, so a coroutine context
 * holding it finds it as that context's exception handler. On API levels outside 26 and 27,
 * dispatchUncaught returns without doing anything. The reflective lookup result is cached per
 * instance in a volatile field, so later calls skip the reflection.
 */
package app.crash;

import kotlin.coroutines.AbstractCoroutineContextElement;
import contexts.ExceptionHandler;

import android.os.Build;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtHandler extends AbstractCoroutineContextElement implements ExceptionHandler {
    /**
     * Holds this instance as a not-yet-looked-up marker, then the found Method or null; a cached
     * null means the lookup failed and is not retried.
     */
    private volatile Object _preHandler;

    public UncaughtHandler() {
        super(CoroutineExceptionHandler.Key);
        _preHandler = this;
    }

    // On API 26 and 27, passes the exception to the platform's pre-handler, looked up once by reflection.
    public final void dispatchUncaught(Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        int sdkInt = Build.VERSION.SDK_INT;
        if (26 <= sdkInt && sdkInt < 28) {
            Object preHandler = _preHandler;
            Thread.UncaughtExceptionHandler handler = null;
            Method method;
            if (preHandler != this) {
                method = (Method) preHandler;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // Only a public static method is usable, because it is invoked below with a
                    // null receiver.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable t) {
                    // Any failure, such as the method being absent, is cached as null rather than
                    // thrown.
                    method = null;
                }
                _preHandler = method;
            }
            Object result;
            if (method != null) {
                result = method.invoke(null);
            } else {
                result = null;
            }
            // instanceof also rejects a null result, so when no pre-handler is installed nothing
            // is called.
            if (result instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) result;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
}
