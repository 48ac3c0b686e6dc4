/*
 * Immutable record of where an event was logged and whether it was dropped.
 */
package androidx;

/**
 * A logged event's source and whether it was dropped.
 */
public final class LogEvent {
    public final String logSource;
    public final boolean logEventDropped;

    public LogEvent(String logSource, boolean logEventDropped) {
        this.logSource = logSource;
        this.logEventDropped = logEventDropped;
    }
}
