/*
 * Listens for the start and finish of requests, with finish reporting whether an error occurred.
 */
package com.library.ad.core;

public interface RequestGlobalListener {

  public abstract void onFinish(boolean hasError);

  public abstract void onStart();

  /**
   * Static forms of both callbacks that delegate to RequestGlobalListenerDefaults, where the
   * bodies are empty.
   */
  final class DefaultImpls {

    @Deprecated
    public static void onFinish(RequestGlobalListener requestGlobalListener, boolean hasError) {
      RequestGlobalListenerDefaults.dispatchFinish(requestGlobalListener, hasError);
    }

    @Deprecated
    public static void onStart(RequestGlobalListener requestGlobalListener) {
      RequestGlobalListenerDefaults.dispatchStart(requestGlobalListener);
    }
  }
}
