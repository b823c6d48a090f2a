// Stand-in for Remote Config's RolloutsState (the set of rollout assignments) under the name R8 gave it.
package rollouts;

import java.util.HashSet;

public class RolloutsData {
    public HashSet assignments = new HashSet();
}
