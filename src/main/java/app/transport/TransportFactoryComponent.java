/*
 * Firebase component factory: create passes the component container to TransportRegistrar.a and
 * returns its result as the built instance.
 */
package app.transport;

import com.google.firebase.datatransport.TransportRegistrar;

import com.google.firebase.components.ComponentContainer;

import com.google.firebase.components.ComponentFactory;

public final class TransportFactoryComponent implements ComponentFactory {
    @Override
    public Object create(ComponentContainer container) {
        return TransportRegistrar.a(container);
    }
}
