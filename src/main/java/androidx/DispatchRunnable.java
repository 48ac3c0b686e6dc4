/*
 * Runs one of two jobs, chosen by mode. Mode 0 waits on a future and then finishes a trigger
 * registration for its SessionTimer. Mode 1 drains a DispatchQueue, running one queued runnable
 * after another. In mode 1, owner is the queue and task holds the runnable being run, replaced by
 * each one taken from the queue. When the drain goes on long enough, the same object may be passed
 * to the queue's dispatcher, so a later run picks up the drain where it stopped.
 */
package androidx;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchRunnable implements Runnable {
    /**
     * A Future in mode 0, or the Runnable to run next in mode 1, where it is overwritten as the
     * queue drains.
     */
    public Object task;
    public final Object owner;
    /**
     * 0 for the SessionTimer constructor, 1 for the DispatchQueue one; run and toString switch on
     * it, and every mode other than 0 takes the draining path.
     */
    public final int mode;

    public DispatchRunnable(DispatchQueue dispatchQueue, Runnable runnable) {
        this.mode = 1;
        this.owner = dispatchQueue;
        this.task = runnable;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0:
                try {
                    // An ExecutionException is unwrapped so fail receives the task's own cause,
                    // while runtime exceptions and errors are passed as they are; either way the
                    // trigger bookkeeping below is skipped.
                    FutureUtils.await((Future) task);
                } catch (ExecutionException e) {
                    ((SessionTimer) owner).fail(e.getCause());
                    return;
                } catch (RuntimeException | Error e2) {
                    ((SessionTimer) owner).fail(e2);
                    return;
                }
                SessionTimer trigger = (SessionTimer) owner;
                trigger.processor.prepareTriggers();
                // In both branches the processor's pending flag is cleared before scheduleNext;
                // only the enabled branch calls onRegistered and sets status to 1.
                if (trigger.processor.getConfig().isEnabled(null, ConfigFlags.TRIGGER_REGISTRATION)) {
                    trigger.onRegistered();
                    EventProcessor eventProcessor = trigger.processor;
                    eventProcessor.pending = false;
                    eventProcessor.status = 1;
                    eventProcessor.getLogger().debug.log("Successfully registered trigger URI", trigger.trigger.s);
                    trigger.processor.scheduleNext();
                } else {
                    EventProcessor eventProcessor = trigger.processor;
                    eventProcessor.pending = false;
                    eventProcessor.scheduleNext();
                    eventProcessor.getLogger().debug.log("registerTriggerAsync ran. uri", trigger.trigger.s);
                }
                return;
            default:
                int i = 0;
                while(true) {
                    try {
                        ((Runnable) task).run();
                    } catch (Throwable throwable) {
                        // A throwing task is reported and draining continues, so one failure does
                        // not strand the tasks queued behind it.
                        CoroutineUtils.reportException(EmptyCoroutineContext.INSTANCE, throwable);
                    }

                    DispatchQueue dispatchQueue = (DispatchQueue) owner;

                    // A null from takeTask means the queue is empty and this drain ends.
                    Runnable next = dispatchQueue.takeTask();
                    if (next == null) {
                        return;
                    } else {
                        // task is updated before the dispatch check, so if this object goes to the
                        // dispatcher its next run starts with the task just taken instead of
                        // repeating the one that finished.
                        task = next;
                        i++;
                        // after 16 tasks in a row, hand the rest back to the dispatcher if it asks for it
                        if (i >= 16) {
                            CoroutineDispatcher eventLoop = dispatchQueue.dispatcher;
                            // Without a dispatch needed, draining goes on here. The counter is not
                            // reset, so the check repeats after every later task.
                            if (!eventLoop.isDispatchNeeded()) {
                                continue;
                            }
                            // Otherwise this runnable goes to eventLoop.dispatch and this thread
                            // stops draining.
                            eventLoop.dispatch(dispatchQueue, this);
                            return;
                        }
                    }
                }
        }
    }

    @Override
    public final String toString() {
        switch(mode) {
            case 0:
                // Mode 0 renders as the class's simple name, with owner appended through a value
                // node linked in after the builder's tail.
                ToStringBuilder toStringBuilder = new ToStringBuilder(DispatchRunnable.class.getSimpleName());
                ValueNode toStringValue = new ValueNode();
                toStringBuilder.tail.next = toStringValue;
                toStringBuilder.tail = toStringValue;
                toStringValue.value = owner;
                return toStringBuilder.toString();
        }

        return super.toString();
    }

    public DispatchRunnable(ListenableTask listenableTask, SessionTimer sessionTimer) {
        this.mode = 0;
        this.task = listenableTask;
        this.owner = sessionTimer;
    }
}
