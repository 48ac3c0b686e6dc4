package androidx;

/**
 * Handles one activity transition on the monitor. mode 0 is a pause and any other value is a
 * resume. timestamp is the transition time.
 */
public final class ActivityLifecycleRunnable implements Runnable {
    public final long timestamp;
    public final ActivityMonitor owner;
    public final int mode;

    public ActivityLifecycleRunnable(ActivityMonitor activityMonitor, long timestamp, int typeId) {
        this.mode = typeId;
        this.timestamp = timestamp;
        this.owner = activityMonitor;
    }

    @Override
    public final void run() {
        int typeId = this.mode;
        ActivityMonitor activityMonitor = this.owner;
        switch (typeId) {
            case 0:
                activityMonitor.checkThread();
                activityMonitor.checkInitialized();
                Logger logger = activityMonitor.getLogger();
                long timestamp = this.timestamp;
                Long valueOf = timestamp;
                logger.verbose.log("Activity paused, time", valueOf);
                SessionTimer sessionTimer = activityMonitor.sessionTimer;
                sessionTimer.owner.getClock().getClass();
                // The timeout is posted 2000 ms after the pause and kept in pendingTask on
                // sessionTimer. The resume path calls sessionTimer.cancel().
                TimeoutTask task = new TimeoutTask(sessionTimer, System.currentTimeMillis(), timestamp);
                  sessionTimer.pendingTask = task;
                ActivityMonitor monitor = sessionTimer.owner;
                monitor.handler.postDelayed(task, 2000L);
                if (activityMonitor.getConfig().isSessionResetEnabled()) {
                    activityMonitor.sessionTracker.timer.cancel();
                }
                return;
            default:
                activityMonitor.checkThread();
                activityMonitor.checkInitialized();
                Logger logger2 = activityMonitor.getLogger();
                long resumeTime = this.timestamp;
                Long valueOf2 = resumeTime;
                logger2.verbose.log("Activity resumed, time", valueOf2);
                boolean foregroundCheck = activityMonitor.getConfig().isEnabled(null, ConfigFlags.FOREGROUND_SESSION_RESET);
                SessionTracker tracker = activityMonitor.sessionTracker;
                // With FOREGROUND_SESSION_RESET on, the tracker resets when session reset is
                // enabled or the monitor is in the foreground. Otherwise the stored sessionFlag
                // takes the place of the foreground check.
                if (foregroundCheck) {
                    if (activityMonitor.getConfig().isSessionResetEnabled() || activityMonitor.foreground) {
                        tracker.owner.checkThread();
                        tracker.timer.cancel();
                        // Start and last time both become the resume time, so the tracked span
                        // restarts at zero.
                        tracker.startTime = resumeTime;
                        tracker.lastTime = resumeTime;
                    }
                } else if (activityMonitor.getConfig().isSessionResetEnabled() || activityMonitor.getStorage().sessionFlag.get()) {
                    tracker.owner.checkThread();
                    tracker.timer.cancel();
                    tracker.startTime = resumeTime;
                    tracker.lastTime = resumeTime;
                }
                activityMonitor.sessionTimer.cancel();
                com.google.android.gms.measurement.internal.a activityListener = activityMonitor.activityListener;
                ((ActivityMonitor) activityListener.b).checkThread();
                ServiceHost serviceHost = (ActivityMonitor) activityListener.b;
                // e is called with the current wall-clock time only while the runtime is enabled.
                if (serviceHost.runtime.isEnabled()) {
                    serviceHost.getClock().getClass();
                    activityListener.e(false, System.currentTimeMillis());
                }
                return;
        }
    }
}
