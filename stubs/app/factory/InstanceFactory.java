// Stand-in for Firebase components' ComponentFactory under the name R8 gave it.
package app.factory;

import app.container.CutterHolder;

public interface InstanceFactory {
    Object create(CutterHolder container);
}
