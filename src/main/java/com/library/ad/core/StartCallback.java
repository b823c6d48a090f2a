package com.library.ad.core;

import functions.Invokable;

public final class StartCallback implements Invokable {
  public final int kind;
  public final RequestManager manager;

  public StartCallback(RequestManager requestManager, int kind) {
    this.kind = kind;
    this.manager = requestManager;
  }

  // kind selects which RequestManager action this callback runs
  @Override
  public final Object invoke() {
    // Any kind other than 0 falls through to trackAndRequest, including unexpected values.
    switch (kind) {
      case 0:
        return RequestManager.finishFromCache(this.manager);
      default:
        return RequestManager.trackAndRequest(this.manager);
    }
  }
}
