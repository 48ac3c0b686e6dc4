/*
 * Shared state built once per worker looper: one logger tagged Measurement, one flag reader, and
 * an enabled switch that starts false.
 */
package androidx;

import android.os.Looper;

/**
 * What the runtime's components share: the looper of its worker thread, the log, the flags, and
 * whether collection is enabled.
 */
public final class ServiceRuntime {
    /**
     * This is the looper that ServiceHost.checkThread compares against.
     */
    public final Looper looper;
    public final Logger logger = new Logger("Measurement");
    public final FlagReader flags = new FlagReader();
    public boolean enabled;

    public ServiceRuntime(Looper looper) {
        this.looper = looper;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
