// Stand-in for the Crashlytics constants holder that R8 gave this name; only the rollout limits.
package model;

import settings.RolloutLimits;

public final class RolloutConstants {
    public static final RolloutLimits LIMITS = new RolloutLimits();
}
