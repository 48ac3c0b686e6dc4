/*
 * Mutable record; startTime and endTime stay 0 until EventProcessor sets them.
 */
package androidx;

/** One tracked event: its name, when it started and ended, and whether the app set it itself. */
public final class Event {
    public final String name;
    public long startTime;
    public long endTime;
    public boolean manual;

    public Event(String name) {
        this.name = name;
    }
}
