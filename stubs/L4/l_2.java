// Stand-in for okio's ForwardingSource under the name R8 gave it (package L4): closing it closes the source it wraps.
package L4;

import java.io.IOException;

public class l_2 implements c_2 {
    private final c_2 delegate;

    public l_2(c_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
