/*
 * Callbacks reporting a BaseAdRequest's failure, or its success with an AdResource and a flag.
 */
package com.library.ad.core;

public interface InnerRequestListener {

  public abstract void onFailure(BaseAdRequest<?> baseAdRequest);

  public abstract void onSuccess(BaseAdRequest<?> baseAdRequest, AdResource<?> adResource, boolean flag);
}
