package com.google.android.gms.measurement.internal;

import androidx.EventStore;
import androidx.FlagReader;
import androidx.ServiceHost;

/**
 * Stand-in for the measurement library's service: its event store, its flags (the store's
 * runtime flags), and a check that a component was initialized before use.
 */
public class MeasurementService {
    public final EventStore store;

    public MeasurementService(EventStore store) {
        this.store = store;
    }

    public FlagReader getFlags() {
        return store.getConfig();
    }

    public static void checkInitialized(Object component) {
        ((ServiceHost) component).checkInitialized();
    }
}
