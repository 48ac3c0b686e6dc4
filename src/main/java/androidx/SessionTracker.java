/*
 * Pairs two timestamps, zero until set, with a SessionTimer built on the same owner, so its cancel
 * uses that owner's handler.
 */
package androidx;

/** The tracked span of activity: from startTime to lastTime, with a timer of its own. */
public final class SessionTracker {
    public final ActivityMonitor owner;
    public final SessionTimer timer;
    public long startTime;
    public long lastTime;

    public SessionTracker(ActivityMonitor owner) {
        this.owner = owner;
        this.timer = new SessionTimer(owner);
    }
}
