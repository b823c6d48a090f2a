// Stand-in for Crashlytics' rollout limits under the name R8 gave it; only named as a type.
package settings;

public final class RolloutLimits {
}
