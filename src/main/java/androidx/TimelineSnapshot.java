package androidx;

/** What getCurrentTimeline gives for a timeline that has windows. */
public final class TimelineSnapshot {
}
