/*
 * Runs one queued activity pause or resume event against an ActivityMonitor, with mode 0 handling
 * a pause and every other mode a resume. Both paths first check the thread and the monitor's
 * initialization. A pause posts a TimeoutTask on the monitor's handler with a 2000 ms delay and
 * may cancel the session tracker's timer. A resume may reset the session tracker to the event
 * timestamp, then cancels the monitor's session timer and may report to the activity listener.
 */
package androidx;

import com.google.android.gms.measurement.internal.ActivityListener;

public final class ActivityLifecycleRunnable implements Runnable {
    public final long timestamp;
    public final ActivityMonitor owner;
    public final int mode;

    public ActivityLifecycleRunnable(ActivityMonitor owner, long timestamp, int mode) {
        this.mode = mode;
        this.timestamp = timestamp;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.checkThread();
                owner.checkInitialized();
                owner.getLogger().verbose.log("Activity paused, time", timestamp);
                SessionTimer sessionTimer = owner.sessionTimer;
                sessionTimer.owner.getClock().getClass();
                // The task gets both the current wall-clock time and the event's timestamp, and is
                // stored in pendingTask before it is posted, so the timer holds a reference to the
                // task it scheduled.
                TimeoutTask task = new TimeoutTask(sessionTimer, System.currentTimeMillis(), timestamp);
                  sessionTimer.pendingTask = task;
                sessionTimer.owner.handler.postDelayed(task, 2000L);
                // Only with session reset enabled does a pause also cancel the tracker's own
                // timer.
                if (owner.getConfig().isSessionResetEnabled()) {
                    owner.sessionTracker.timer.cancel();
                }
                return;
            default:
                owner.checkThread();
                owner.checkInitialized();
                long resumeTime = this.timestamp;
                owner.getLogger().verbose.log("Activity resumed, time", resumeTime);
                // With the foreground-reset flag on, the reset depends on session reset or
                // owner.foreground. With it off, it depends on session reset or the stored session
                // flag.
                boolean foregroundCheck = owner.getConfig().isEnabled(null, ConfigFlags.FOREGROUND_SESSION_RESET);
                SessionTracker tracker = owner.sessionTracker;
                if (foregroundCheck) {
                    if (owner.getConfig().isSessionResetEnabled() || owner.foreground) {
                        tracker.owner.checkThread();
                        tracker.timer.cancel();
                        // Both times take the resume timestamp, so the tracked span restarts with
                        // zero length.
                        tracker.startTime = resumeTime;
                        tracker.lastTime = resumeTime;
                    }
                } else if (owner.getConfig().isSessionResetEnabled() || owner.getStorage().sessionFlag.get()) {
                    tracker.owner.checkThread();
                    tracker.timer.cancel();
                    tracker.startTime = resumeTime;
                    tracker.lastTime = resumeTime;
                }
                // This runs on every resume, whether or not the tracker was reset above.
                owner.sessionTimer.cancel();
                ActivityListener activityListener = owner.activityListener;
                activityListener.monitor.checkThread();
                ServiceHost serviceHost = activityListener.monitor;
                // Reported with the current wall-clock time only while the runtime is enabled.
                if (serviceHost.runtime.isEnabled()) {
                    serviceHost.getClock().getClass();
                    activityListener.report(false, System.currentTimeMillis());
                }
                return;
        }
    }
}
