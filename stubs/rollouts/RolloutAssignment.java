// Stand-in for Remote Config's RolloutAssignment under the name R8 gave it; only named as a type.
package rollouts;

public interface RolloutAssignment {
}
