/*
 * Subclasses put their work in dispatchLifecycle. run wraps it, and the reportErrors choice made
 * at construction decides whether a failure propagates or is only logged.
 */
package androidx;

import android.os.SystemClock;
import android.util.Log;

/**
 * Work run for a host. state is the elapsed-realtime ms when the task was made. With reportErrors,
 * a RuntimeException from dispatchLifecycle is logged instead of thrown.
 */
public abstract class TaskBase implements Runnable {
    public final LifecycleHost host;
    public final boolean reportErrors;
    public final long state;

    public TaskBase(LifecycleHost host, boolean reportErrors) {
        this.host = host;
        this.reportErrors = reportErrors;
        // elapsedRealtime counts from boot, including deep sleep, and is unaffected by wall-clock
        // changes.
        this.state = SystemClock.elapsedRealtime();
    }

    @Override
    public final void run() {
        try {
            dispatchLifecycle();
        } catch (RuntimeException e) {
            if (!reportErrors) {
                throw e;
            }
            Log.w("TaskBase", "Task failed", e);
        }
    }

    public abstract void dispatchLifecycle();
}
