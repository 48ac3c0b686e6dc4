/*
 * Holds tracking state, all set in the instance initializer. It has four empty maps with capacity
 * 16 and load factor 1.0, an empty key array, a fresh EventBuffer, null user and pending data, and
 * enabled set to false.
 */
package androidx;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TrackingStore implements TrackingStateHolder {
    public final HashMap counters;
    public final HashMap timers;
    public final HashMap values;
    public final HashMap flags;
    public Object currentUser;
    public final EventBuffer buffer;
    public HashMap pendingData;
    public boolean enabled;
    public final String[] keys;
    
    public final AtomicBoolean initialized = new AtomicBoolean();

    {
        this.pendingData = null;

        // With load factor 1.0, each map holds 16 entries and grows its table only when the 17th
        // is added.
        this.counters = new HashMap(16, 1.0f);
          this.timers = new HashMap(16, 1.0f);
          this.values = new HashMap(16, 1.0f);
          this.flags = new HashMap(16, 1.0f);

        this.currentUser = null;
          this.enabled = false;
          this.keys = new String[0];

        this.buffer = new EventBuffer();
    }
}
