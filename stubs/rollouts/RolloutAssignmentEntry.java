// Stand-in for Remote Config's rollout assignment value class under the name R8 gave it.
package rollouts;

public class RolloutAssignmentEntry implements RolloutAssignment {
    public String rolloutId, parameterKey, parameterValue, variantId;
    public long templateVersion;
}
