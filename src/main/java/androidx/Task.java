/*
 * One-shot result holder. Listeners added before completion are queued and run by finish on
 * success, listeners added after success run at once, and all are dropped after failure. Both
 * methods lock the task, so no listener is lost between the check and completion.
 */
package androidx;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** Task of an update request: complete once done, with a result or an exception. */
public final class Task {
    public boolean complete;
    public Object result;
    public Exception exception;
    private final ArrayList<Runnable> listeners = new ArrayList<>();

    /** Adds a success listener, run on executor once the task succeeds. */
    public synchronized Task addOnSuccessListener(Executor executor, UpdateInfoListener listener) {
        // The lambda reads result when the executor runs it, not when the listener is added.
        Runnable delivery = () -> executor.execute(() -> listener.onSuccess(result));
        if (!complete) {
            listeners.add(delivery);
        } else if (exception == null) {
            // With a direct executor, the listener runs while the lock is held.
            delivery.run();
        }
        return this;
    }

    /** Completes the task with result, or with failure when that is not null. */
    synchronized void finish(Object result, Exception failure) {
        complete = true;
        this.result = result;
        exception = failure;
        if (failure == null) {
            for (Runnable delivery : listeners) {
                delivery.run();
            }
        }
        // Cleared on failure too, so queued listeners are never called; a second finish finds none
        // and only overwrites the fields.
        listeners.clear();
    }
}
