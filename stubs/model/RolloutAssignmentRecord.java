// Stand-in for Crashlytics' rollout assignment record (one stored assignment) under the name R8 gave it.
package model;

public final class RolloutAssignmentRecord {
    public final String rolloutId, parameterKey, parameterValue, variantId;
    public final long templateVersion;

    public RolloutAssignmentRecord(String rolloutId, String parameterKey, String parameterValue, String variantId, long templateVersion) {
        this.rolloutId = rolloutId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.variantId = variantId;
        this.templateVersion = templateVersion;
    }
}
