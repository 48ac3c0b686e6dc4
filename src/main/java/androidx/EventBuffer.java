package androidx;

/**
 * Buffer of tracked events, one per TrackingStore.
 */
public final class EventBuffer {
}
