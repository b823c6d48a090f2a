// Stand-in for a listener R8 moved into package W0 (a billing response listener taking a result and a list).
package W0;

import java.util.List;

public interface q_2 {
    void g(h billingResult, List list);
}
