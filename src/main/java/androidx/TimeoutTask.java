/*
 * Handles the end of the pause timeout. It clears the timer's pending task, marks the owning
 * monitor as out of the foreground, moves the session tracker's last time back to the pause and
 * logs the pause time.
 */
package androidx;

/**
 * Runs when an activity stayed paused for the timeout: the app has left the foreground, and the
 * tracked span last saw activity at the pause. wallTime is when the pause was seen.
 */
public final class TimeoutTask implements Runnable {
    public final SessionTimer timer;
    public final long wallTime;
    public final long pauseTime;

    public TimeoutTask(SessionTimer timer, long wallTime, long pauseTime) {
        this.timer = timer;
        this.wallTime = wallTime;
        this.pauseTime = pauseTime;
    }

    @Override
    public void run() {
        ActivityMonitor monitor = timer.owner;
        // Cleared first so the timer holds no task that has already run.
        timer.pendingTask = null;
        monitor.foreground = false;
        monitor.sessionTracker.lastTime = pauseTime;
        monitor.getLogger().verbose.log("Activity timed out, paused at", pauseTime);
    }
}
