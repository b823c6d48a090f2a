package com.library.ad.core;

/**
 * Request callbacks. Each one receives the same leading string argument.
 */
public interface OnRequestListener {

  public abstract void onCached(String str, Object obj);

  public abstract void onFailure(String str, boolean flag);

  public abstract void onStart(String str);

  public abstract void onSuccess(String str, Object obj, boolean flag);
}
