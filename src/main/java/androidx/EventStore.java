/*
 * Owns the runtime's SQLite event database and creates the three tables at construction when
 * absent. Default parameters are stored per app id as one JSON row that each save replaces.
 * Backfill copies those defaults into raw event parameters without changing values an event
 * already has.
 */
package androidx;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The runtime's event database on SQLite. */
public final class EventStore extends ServiceHost {
    /**
     * The tables, made when the store opens: raw events, their parameters, and each app id's
     * default event parameters as one JSON text (an empty set is saved as "{}").
     */
    public static final String[] SCHEMA = {
        "create table if not exists raw_events (app_id text not null, name text not null, timestamp integer not null)",
        "create table if not exists raw_event_params (event_id integer not null, name text not null, value, primary key (event_id, name))",
        "create table if not exists default_event_params (app_id text primary key, parameters text not null)"
    };
    public final SQLiteDatabase database;

    public EventStore(ServiceRuntime runtime, SQLiteDatabase database) {
        super(runtime);
        this.database = database;
        // "if not exists" lets this run on every construction without failing on tables already
        // there.
        for (String table : SCHEMA) {
            database.execSQL(table);
        }
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** The first column of the first row, or defaultValue without a row. */
    public long queryLong(String sql, String[] args, long defaultValue) {
        // try-with-resources closes the cursor even when getLong throws.
        try (Cursor cursor = database.rawQuery(sql, args)) {
            // For example, a count(*) query always yields one row, while a select matching no rows
            // returns defaultValue.
            return cursor.moveToFirst() ? cursor.getLong(0) : defaultValue;
        }
    }

    public void saveDefaultParameters(String appId, Bundle params) {
        Map<String, Object> values = new HashMap<>();
        for (String key : params.keySet()) {
            values.put(key, params.get(key));
        }
        // app_id is the primary key, so "insert or replace" swaps out the existing row and only
        // the latest defaults stay per app.
        database.execSQL("insert or replace into default_event_params (app_id, parameters) values (?, ?)",
                new Object[]{appId, new JSONObject(values).toString()});
    }

    public void clearDefaultParameters(String appId) {
        database.execSQL("delete from default_event_params where app_id = ?", new Object[]{appId});
    }

    /** Gives each raw event of the app id the default parameters it lacks; its own values stay. */
    public void backfillDefaultParameters(String appId, Bundle params) {
        for (String key : params.keySet()) {
            // "insert or ignore" skips any (event_id, name) pair that already exists under the
            // primary key. For example, if event 1 already has param a and event 2 does not,
            // backfilling a adds it only to event 2. rowid of raw_events serves as event_id.
            database.execSQL("insert or ignore into raw_event_params (event_id, name, value) "
                    + "select rowid, ?, ? from raw_events where app_id = ?", new Object[]{key, params.get(key), appId});
        }
    }
}
