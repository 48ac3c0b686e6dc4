/*
 * Thin wrapper holding the measurement service, through which default-parameter updates reach its
 * event store and flags.
 */
package androidx;

import com.google.android.gms.measurement.internal.MeasurementService;

/** Entry to default event parameter updates: service holds the event store and the flags. */
public final class AppMeasurementHelper {
    public final MeasurementService service;

    public AppMeasurementHelper(MeasurementService service) {
        this.service = service;
    }
}
