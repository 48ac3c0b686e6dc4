/*
 * A FutureTask that queues listeners until the work ends; FutureTask calls done() on success,
 * failure or cancellation, and done() hands each queued listener to its executor.
 */
package androidx;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/** A task whose listeners run once it is done. */
public final class ListenableTask extends FutureTask<Object> {
    private final List<Runnable> listeners = new ArrayList<>();

    public ListenableTask(Callable<Object> work) {
        super(work);
    }

    /** Runs listener on executor when the task is done, at once if it already is. */
    public void addListener(Runnable listener, Executor executor) {
        Runnable call = () -> executor.execute(listener);
        // Checking isDone and adding under the lock that done() drains with means each listener is
        // either queued before the drain or sees the task done, never missed.
        synchronized (listeners) {
            if (!isDone()) {
                listeners.add(call);
                return;
            }
        }
        // Run outside the lock, so a listener on a direct executor cannot hold up other callers.
        call.run();
    }

    @Override
    protected void done() {
        synchronized (listeners) {
            for (Runnable call : listeners) {
                call.run();
            }
            listeners.clear();
        }
    }
}
