/*
 * Both paths reach the event store through owner.service and call checkInitialized on it before
 * each store operation. For kinds other than 0, backfill also needs a '_f' raw event less than
 * 15000 ms old and no raw event whose name lacks a leading underscore. The query cursor is closed
 * in finally whatever the outcome.
 */
package androidx;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.MeasurementService;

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
            MeasurementService appMeasurement =
                    owner.service;
            // An empty bundle clears the stored defaults instead of saving an empty set, and no
            // backfill follows.
            if (params.isEmpty()) {
                    MeasurementService.checkInitialized(appMeasurement.store);
                    appMeasurement.store.clearDefaultParameters(appId);
            } else {
                    MeasurementService.checkInitialized(appMeasurement.store);
                    appMeasurement.store.saveDefaultParameters(appId, params);
                    MeasurementService.checkInitialized(appMeasurement.store);
                    appMeasurement.store.backfillDefaultParameters(appId, params);
            }
            return;
        default:
            MeasurementService appMeasurement2 =
                    owner.service;
            boolean clearEnabled =
                    appMeasurement2.getFlags().isEnabled(null, ConfigFlags.CLEAR_EMPTY_DEFAULT_PARAMS);
            boolean backfillEnabled = appMeasurement2.getFlags().isEnabled(null,
                    ConfigFlags.BACKFILL_DEFAULT_PARAMS);
            // Clearing needs both flags. With clearEnabled true and backfillEnabled false, an
            // empty bundle is passed to saveDefaultParameters instead.
            if (params.isEmpty() && clearEnabled && backfillEnabled) {
                MeasurementService.checkInitialized(appMeasurement2.store);
                appMeasurement2.store.clearDefaultParameters(appId);
            } else {
                MeasurementService.checkInitialized(appMeasurement2.store);
                appMeasurement2.store.saveDefaultParameters(appId, params);
                if (backfillEnabled) {
                    MeasurementService.checkInitialized(appMeasurement2.store);
                    EventStore eventStore =
                            appMeasurement2.store;
                    boolean isFirstOpen = false;
                    boolean hasOtherEvents = false;
                    Cursor cursor = null;
                    try {
                        try {
                            cursor = eventStore.getDatabase().rawQuery(
                                    "select timestamp from raw_events where app_id=? and name = '_f' limit 1;",
                                    new String[]{appId});
                            // If the app has no '_f' event, the task returns with the parameters
                            // saved but nothing backfilled. The finally block still closes the
                            // cursor.
                            if (!cursor.moveToFirst()) {
                                return;
                            }
                            long firstOpenTimestamp = cursor.getLong(0);
                            (eventStore.getClock()).getClass();
                            // Example: a first open at 1000000 gives windowEnd 1015000, so a run
                            // at 1014999 counts as first open and a run at 1015000 does not.
                            long windowEnd = firstOpenTimestamp + 15000L;
                            long now = System.currentTimeMillis();
                            if (now < windowEnd) {
                                isFirstOpen = true;
                            } else {
                                isFirstOpen = false;
                            }
                            // Counts raw events whose names do not begin with an underscore. The
                            // '!' escape makes '_' literal rather than a single-character
                            // wildcard, and 0L is passed as the default.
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

                    // Backfill happens only inside the first-open window and before any other
                    // event was recorded. The parameters saved above stay saved either way.
                    if (isFirstOpen && !hasOtherEvents) {
                                MeasurementService.checkInitialized(appMeasurement2.store);
                                appMeasurement2.store.backfillDefaultParameters(appId, params);
                    }
                }
            }
      }
    }
}
