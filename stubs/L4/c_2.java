// Stand-in for okio's Source under the name R8 gave it (package L4); only what the tree's fragment uses.
package L4;

import java.io.Closeable;

public interface c_2 extends Closeable {
}
