/*
 * Handler bound to the main looper; its postOrRun runs work inline when the caller is already on
 * the main thread.
 */
package androidx;

import android.os.Handler;
import android.os.Looper;

/** The media browser service's handler on the main thread. */
public final class ServiceHandler extends Handler {
    public ServiceHandler() {
        super(Looper.getMainLooper());
    }

    /** Runs the task now when already on this handler's thread, else posts it there. */
    public void postOrRun(Runnable task) {
        // A thread without a looper gets null here and always posts; on the main thread, the task
        // finishes before postOrRun returns.
        if (Looper.myLooper() == getLooper()) {
            task.run();
        } else {
            post(task);
        }
    }
}
