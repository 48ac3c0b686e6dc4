/*
 * Serializes tasks on a dispatcher. dispatch queues a task and, if it wins the 0-to-1 switch of
 * running, starts the single worker. That worker keeps calling takeTask until it returns null.
 * running changes through queueUpdater, so each switch is atomic.
 */
package androidx;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlinx.coroutines.CoroutineDispatcher;

/** Runs queued tasks on a dispatcher, one worker at a time: running is 1 while a worker drains. */
public final class DispatchQueue {
    /**
     * The updater needs running to be a volatile int field of this class, named exactly as in the
     * string.
     */
    public static final AtomicIntegerFieldUpdater<DispatchQueue> queueUpdater =
            AtomicIntegerFieldUpdater.newUpdater(DispatchQueue.class, "running");
    public volatile int running;
    public final CoroutineDispatcher dispatcher;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public DispatchQueue(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** Queues task and, when no worker drains, starts one on the dispatcher. */
    public void dispatch(Runnable task) {
        queue.add(task);
        if (queueUpdater.compareAndSet(this, 0, 1)) {
            // The new worker starts with a task polled here; while running is 1, other dispatch
            // calls only queue.
            dispatcher.dispatch(this, new DispatchRunnable(this, queue.poll()));
        }
    }

    /** The next task, or null when none is left and the worker stops. */
    public Runnable takeTask() {
        while (true) {
            Runnable next = queue.poll();
            if (next != null) {
                return next;
            }
            // running is cleared before the recheck. For example, if dispatch adds a task after
            // poll returned null but before this set, its compareAndSet fails. The isEmpty check
            // below then finds the task, and this worker takes running back and loops to run it.
            queueUpdater.set(this, 0);
            // A task queued while this worker was stopping is taken here, unless a new worker took it.
            if (queue.isEmpty() || !queueUpdater.compareAndSet(this, 0, 1)) {
                return null;
            }
        }
    }
}
