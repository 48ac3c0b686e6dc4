package androidx;

/**
 * App-wide state: the selected station, the station the service last started and the station
 * config loaded at start by {@link RadioApp}.
 */
public final class zd {
    /** Index of the selected station in c.radios. */
    public static int a;
    /** Index of the station the service last started. */
    public static int b;
    public static RadioConfig c;
}
