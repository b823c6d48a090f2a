package app.transport;

import com.google.firebase.datatransport.TransportRegistrar;

import app.container.CutterHolder;

import app.factory.InstanceFactory;

public final class TransportFactoryComponent implements InstanceFactory {
    @Override
    public Object create(CutterHolder cutterHolder) {
        // Creation is handed over entirely to TransportRegistrar.
        return TransportRegistrar.a(cutterHolder);
    }
}
