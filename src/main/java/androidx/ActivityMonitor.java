/*
 * Bundles the helpers that track activity pauses and resumes on the service runtime. Each helper
 * is built with this monitor as its owner, and handler posts onto the runtime's looper, so pause
 * timeouts run on that thread.
 */
package androidx;

import android.os.Handler;

import com.google.android.gms.measurement.internal.ActivityListener;

/**
 * Follows activity pauses and resumes: a pause that lasts times out on handler, and a resume
 * restarts the session tracker and tells the activity listener.
 */
public final class ActivityMonitor extends ServiceHost {
    public final Handler handler;
    /**
     * Field initializers run before the constructor body, so these helpers are handed this while
     * handler is still null.
     */
    public final SessionTimer sessionTimer = new SessionTimer(this);
    public final SessionTracker sessionTracker = new SessionTracker(this);
    public final ActivityListener activityListener = new ActivityListener(this);
    public final MonitorStorage storage = new MonitorStorage();
    public boolean foreground;

    public ActivityMonitor(ServiceRuntime runtime) {
        super(runtime);
        // Bound to the runtime's looper, not the caller's thread, so every delayed post lands on
        // the runtime thread.
        this.handler = new Handler(runtime.looper);
    }

    public MonitorStorage getStorage() {
        return storage;
    }
}
