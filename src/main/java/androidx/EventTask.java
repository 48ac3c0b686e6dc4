package androidx;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

/**
 * Runs one default-parameter update of the app appId. kind 0 saves and backfills
 * unconditionally, while any other kind gates both steps on config flags.
 */
public final class EventTask implements Runnable {
    public final Bundle params;
    public final String appId;
    public final int kind;
    public final AppMeasurementHelper owner;

    public EventTask(AppMeasurementHelper helper, Bundle bundle, String appId, int kind) {
        this.kind = kind;
        this.owner = helper;
        this.params = bundle;
        this.appId = appId;
    }

    @Override
    public final void run() {
      switch(kind) {
        case 0:
            owner.getClass();
            com.google.android.gms.measurement.internal.b appMeasurement =
                    owner.service;
            // An empty bundle clears the stored defaults instead of saving an empty set.
            if (params.isEmpty()) {
                    com.google.android.gms.measurement.internal.b.q(appMeasurement
                            .C_2);
                    appMeasurement.C_2.clearDefaultParameters(appId);
            } else {
                    com.google.android.gms.measurement.internal.b.q(appMeasurement
                            .C_2);
                    appMeasurement.C_2.saveDefaultParameters(appId, params);
                    com.google.android.gms.measurement.internal.b.q(appMeasurement
                            .C_2);
                    appMeasurement.C_2.backfillDefaultParameters(appId, params);
            }
            return;
        default:
            com.google.android.gms.measurement.internal.b appMeasurement2 =
                    owner.service;
            boolean clearEnabled =
                    appMeasurement2.Q().isEnabled(null, ConfigFlags.CLEAR_EMPTY_DEFAULT_PARAMS);
            boolean backfillEnabled = appMeasurement2.Q().isEnabled(null,
                    ConfigFlags.BACKFILL_DEFAULT_PARAMS);
            // Clearing needs an empty bundle and both flags on. Otherwise the bundle is saved,
            // even when it is empty.
            if (params.isEmpty() && clearEnabled && backfillEnabled) {
                com.google.android.gms.measurement.internal.b
                        .q(appMeasurement2.C_2);
                appMeasurement2.C_2.clearDefaultParameters(appId);
            } else {
                com.google.android.gms.measurement.internal.b
                        .q(appMeasurement2.C_2);
                appMeasurement2.C_2.saveDefaultParameters(appId, params);
                // Backfill runs only on a recent first open with no other non-underscore events
                // recorded.
                if (backfillEnabled) {
                    com.google.android.gms.measurement.internal.b
                            .q(appMeasurement2.C_2);
                    EventStore eventStore =
                            appMeasurement2.C_2;
                    boolean isFirstOpen = false;
                    boolean hasOtherEvents = false;
                    Cursor cursor = null;
                    try {
                        try {
                            cursor = eventStore.getDatabase().rawQuery(
                                    "select timestamp from raw_events where app_id=? and name = '_f' limit 1;",
                                    new String[]{appId});
                            // No '_f' row means no first open is recorded, so the return skips
                            // backfill. The finally block still closes the cursor.
                            if (!cursor.moveToFirst()) {
                                return;
                            }
                            long firstOpenTimestamp = cursor.getLong(0);
                            (eventStore.getClock()).getClass();
                            // The backfill window is 15 s. A first open at 1,000,000 ms allows
                            // backfill while now is below 1,015,000.
                            long windowEnd = firstOpenTimestamp + 15000L;
                            long now = System.currentTimeMillis();
                            if (now < windowEnd) {
                                isFirstOpen = true;
                            } else {
                                isFirstOpen = false;
                            }
                            // '!' escapes '_' in LIKE, so this counts rows whose name does not
                            // start with a literal underscore.
                            hasOtherEvents =
                                    eventStore.queryLong(
                                    "select count(*) from raw_events where app_id=? and name not like '!_%' escape '!' limit 1;",
                                    new String[]{appId}, 0L) > 0;
                        } catch (SQLiteException e) {
                            // A failed check allows no backfill.
                            isFirstOpen = false;
                            eventStore.getLogger().error.log("Error checking backfill conditions", e);
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    if (isFirstOpen && !hasOtherEvents) {
                                com.google.android.gms.measurement.internal.b
                                        .q(appMeasurement2.C_2);
                                appMeasurement2.C_2.backfillDefaultParameters(appId, params);
                    }
                }
            }
      }
    }
}
