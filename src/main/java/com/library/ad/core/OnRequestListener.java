/*
 * Receives request events keyed by a string: start, cached data, success with data, or failure
 * with a timeout flag.
 */
package com.library.ad.core;

public interface OnRequestListener {

  public abstract void onCached(String key, Object data);

  public abstract void onFailure(String key, boolean isTimeout);

  public abstract void onStart(String key);

  public abstract void onSuccess(String key, Object data, boolean isTimeout);
}
