/*
 * Function0 that, when invoked, runs one static RequestManager action on the manager it was built
 * with and then returns Unit.INSTANCE.
 */
package com.library.ad.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartCallback implements Function0<Unit> {
  public final int kind;
  public final RequestManager manager;

  public StartCallback(RequestManager requestManager, int kind) {
    this.kind = kind;
    this.manager = requestManager;
  }

  // kind selects which RequestManager action this callback runs
  @Override
  public final Unit invoke() {
    switch (kind) {
      case 0:
        RequestManager.finishFromCache(this.manager);
        return Unit.INSTANCE;
      // Any kind other than 0, including negative values, runs trackAndRequest.
      default:
        RequestManager.trackAndRequest(this.manager);
        return Unit.INSTANCE;
    }
  }
}
