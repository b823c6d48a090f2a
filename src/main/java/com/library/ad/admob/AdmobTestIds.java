/*
 * Holds one constant ad unit ID string per ad format, and a process-wide force-enable flag that is
 * only reported as set in debuggable builds.
 */
package com.library.ad.admob;

import app.common.AppGlobals;

public final class AdmobTestIds {

  /**
   * INSTANCE is the only object, since the constructor is private; the flag it exposes is static.
   */
  public static final AdmobTestIds INSTANCE = new AdmobTestIds();

  public static final String APP_OPEN_AD = "ca-app-pub-3940256099942544/3419835294";

  public static final String BANNER = "ca-app-pub-3940256099942544/6300978111";

  public static final String INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";

  public static final String INTERSTITIAL_VIDEO = "ca-app-pub-3940256099942544/8691691433";

  public static final String NATIVE = "ca-app-pub-3940256099942544/2247696110";

  public static final String NATIVE_VIDEO = "ca-app-pub-3940256099942544/1044960115";

  public static final String REWARDED_VIDEO = "ca-app-pub-3940256099942544/5224354917";

  private AdmobTestIds() {
  }

  /**
   * Static, so it is shared by every caller of INSTANCE.
   */
  private static boolean forceEnable;

  public final boolean getForceEnable() {
    // In a non-debuggable app this returns false even after setForceEnable(true).
    return AppGlobals.isDebuggable() ? forceEnable : false;
  }

  /**
   * Writes the flag in every build; only the getter checks debuggability.
   */
  public final void setForceEnable(boolean forceEnable) {
    AdmobTestIds.forceEnable = forceEnable;
  }
}
