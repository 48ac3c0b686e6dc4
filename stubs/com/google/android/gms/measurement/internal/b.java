package com.google.android.gms.measurement.internal;

import androidx.EventStore;
import androidx.FlagReader;
import androidx.ServiceHost;

/**
 * Stand-in for the measurement library's service: C_2 is its event store, Q() its flags (the
 * store's runtime flags), and q(...) checks that a component was initialized before use.
 */
public class b {
    public final EventStore C_2;

    public b(EventStore store) {
        this.C_2 = store;
    }

    public FlagReader Q() {
        return C_2.getConfig();
    }

    public static void q(Object component) {
        ((ServiceHost) component).checkInitialized();
    }
}
