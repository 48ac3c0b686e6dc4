/*
 * Keeps the event timeline and a queue of trigger registrations. Events pass through recordEvent,
 * logEvent, updateEvents and endPrevious. scheduleNext runs one registration at a time, guarded by
 * pending, and posts each completion back to the runtime looper.
 */
package androidx;

import android.os.Handler;

import com.google.android.gms.measurement.internal.zzno;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Handles the runtime's events and trigger registrations on its worker thread. */
public final class EventProcessor extends ServiceHost {
    /** Every event recorded, in order; current is the running one and previous the one before. */
    public final List<Event> events = new ArrayList<>();
    public Event current;
    public Event previous;
    /** Triggers waiting to be registered, and the registration that hands back a task for one. */
    public final ArrayDeque<zzno> triggers = new ArrayDeque<>();
    public Function<zzno, ListenableTask> registrar;
    /** URIs of the registered triggers. pending while a registration runs; status 1 once one succeeded. */
    public final List<String> registered = new ArrayList<>();
    public boolean pending;
    public int status;

    public EventProcessor(ServiceRuntime runtime) {
        super(runtime);
    }

    public void recordEvent(Event event) {
        events.add(event);
    }

    public void endPrevious(boolean report, long time) {
        // With no current event this does nothing, so the call before the first event has no
        // effect.
        if (current != null) {
            current.endTime = time;
            if (report) {
                getLogger().debug.log("Event ended", current.name);
            }
        }
    }

    public static void logEvent(EventProcessor processor, Event event, long time, boolean report, boolean manual) {
        // Only sets fields on the given event; it is neither added to events nor made current
        // here.
        event.startTime = time;
        event.manual = manual;
        if (report) {
            processor.getLogger().debug.log("Logging event", event.name);
        }
    }

    public static void updateEvents(EventProcessor processor, Event event, Event previous) {
        // previous comes from the argument, not from the old current, so the caller chooses both
        // of the pair.
        processor.previous = previous;
        processor.current = event;
    }

    public void prepareTriggers() {
        checkThread();
        checkInitialized();
    }

    /** Starts the next waiting trigger's registration unless one runs; its result comes back on the worker thread. */
    public void scheduleNext() {
        // While pending is true, poll is skipped, so waiting triggers keep their order in the
        // deque.
        zzno next = pending ? null : triggers.poll();
        if (next == null) {
            return;
        }
        // Set before apply, so a call made during registration returns early instead of starting a
        // second one.
        pending = true;
        ListenableTask task = registrar.apply(next);
        // The listener runs through a Handler on the runtime looper, so the completion lands on
        // the worker thread whichever thread finished the task.
        task.addListener(new DispatchRunnable(task, new SessionTimer(this, next)), new Handler(runtime.looper)::post);
    }
}
