/*
 * Default behaviour for RequestGlobalListener: each dispatch method calls the matching default
 * method, and both defaults have empty bodies.
 */
package com.library.ad.core;

public abstract class RequestGlobalListenerDefaults {
    public static void finishDefault(RequestGlobalListener requestGlobalListener, boolean hasError) {
    }

    public static void startDefault(RequestGlobalListener requestGlobalListener) {
    }

    /**
     * Calling either dispatch method has no effect.
     */
    public static void dispatchFinish(RequestGlobalListener requestGlobalListener, boolean hasError) {
        finishDefault(requestGlobalListener, hasError);
    }

    public static void dispatchStart(RequestGlobalListener requestGlobalListener) {
        startDefault(requestGlobalListener);
    }
}
