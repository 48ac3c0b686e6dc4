/*
 * Base class that gives each component the runtime's logger and flags, plus two guards that throw
 * IllegalStateException: checkThread off the runtime's looper, and checkInitialized before setup.
 */
package androidx;

import android.os.Looper;

import java.time.Clock;

/**
 * Base of the runtime's components: they use its log and flags, run on its worker thread, and
 * are used only once initialized.
 */
public class ServiceHost {
    public final ServiceRuntime runtime;
    /**
     * Nothing here sets this flag; it stays false until set elsewhere.
     */
    public boolean initialized;

    public ServiceHost(ServiceRuntime runtime) {
        this.runtime = runtime;
    }

    public Clock getClock() {
        // Returns a fresh system UTC clock on every call, not one held by the runtime.
        return Clock.systemUTC();
    }

    public Logger getLogger() {
        return runtime.logger;
    }

    public FlagReader getConfig() {
        return runtime.flags;
    }

    public void checkThread() {
        // Threads without a looper also fail this check.
        if (Looper.myLooper() != runtime.looper) {
            throw new IllegalStateException("Call expected from the worker thread");
        }
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized: " + getClass().getSimpleName());
        }
    }
}
