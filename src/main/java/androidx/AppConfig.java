/*
 * Static fields shared across the process with no locking; both indices start at 0 and data at
 * null until set.
 */
package androidx;

/**
 * App-wide state: the selected station, the station the service last started and the station
 * config loaded at start by {@link RadioApp}.
 */
public final class AppConfig {
    /** Index of the selected station in data.radios. */
    public static int radioIndex;
    /** Index of the station the service last started. */
    public static int startedIndex;
    public static RadioConfig data;
}
