package androidx;

/**
 * Holds the state of event tracking, such as a TrackingStore.
 */
public interface TrackingStateHolder {
}
