package androidx;

/** Entry to default event parameter updates: service holds the event store and the flags. */
public final class AppMeasurementHelper {
    public final com.google.android.gms.measurement.internal.b service;

    public AppMeasurementHelper(com.google.android.gms.measurement.internal.b service) {
        this.service = service;
    }
}
