/*
 * Records an event and then, in this order, initializes, ends the previous event at startTime,
 * logs the event at endTime with the stored flag, and updates the processor's events with the
 * second event.
 */
package androidx;

public final class DelayedEventTask implements Runnable {
    public final Event event;
    public final long startTime;
    public final long endTime;
    public final boolean flag;
    public final Event secondEvent;
    public final EventProcessor owner;
    public DelayedEventTask(EventProcessor eventProcessor, Event event, long startTime, long endTime, boolean instruction, Event targetEvent) {
        this.event = event;
        this.startTime = startTime;
          this.endTime = endTime;
          this.flag = instruction;
          this.secondEvent = targetEvent;
          this.owner = eventProcessor;
    }

    @Override
    public final void run() {
      owner.recordEvent(event);
        Initializer.initialize();
        // The check is negated, so turning SKIP_END_PREVIOUS on is what suppresses the endPrevious
        // call.
        if (!owner.getConfig().isEnabled(null, ConfigFlags.SKIP_END_PREVIOUS)) {
            owner.endPrevious(false, this.startTime);
        }
        EventProcessor.logEvent(this.owner, this.event, this.endTime, true, this.flag);
        EventProcessor.updateEvents(owner, event, this.secondEvent);
    }
}
