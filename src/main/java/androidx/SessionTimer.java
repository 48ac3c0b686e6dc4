/*
 * Each constructor fills one role's fields and sets the other role's fields to null. Only the
 * methods of the role chosen at construction may be called; the others throw NullPointerException.
 */
package androidx;

import com.google.android.gms.measurement.internal.zzno;

/**
 * One class for two roles. As a timer, owner is the activity monitor and pendingTask the timeout
 * posted on its handler. As the callback of a trigger registration, processor is the event
 * processor and trigger the trigger being registered.
 */
public final class SessionTimer {
    public final ActivityMonitor owner;
    public TimeoutTask pendingTask;
    public final EventProcessor processor;
    public final zzno trigger;

    public SessionTimer(ActivityMonitor owner) {
        this.owner = owner;
        this.processor = null;
        this.trigger = null;
    }

    public SessionTimer(EventProcessor processor, zzno trigger) {
        this.owner = null;
        this.processor = processor;
        this.trigger = trigger;
    }

    /** Takes the pending timeout off the handler. */
    public void cancel() {
        // Uses the owner's handler, so only a timer built with an ActivityMonitor can cancel.
        owner.handler.removeCallbacks(pendingTask);
        // Dropping the reference stops the cancelled task from being held after removal.
        pendingTask = null;
    }

    /** The trigger is registered: the processor keeps its URI. */
    public void onRegistered() {
        // Adds the trigger's s value to the processor's registered collection.
        processor.registered.add(trigger.s);
    }

    /** The registration failed: the cause is logged and the next trigger goes ahead. */
    public void fail(Throwable cause) {
        // Cleared before scheduleNext runs, so it finds no registration pending.
        processor.pending = false;
        processor.getLogger().error.log("registerTriggerAsync failed with throwable", cause);
        processor.scheduleNext();
    }
}
