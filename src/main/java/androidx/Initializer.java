/*
 * Sets a static flag under the class lock; repeated calls just set it again.
 */
package androidx;

/** One-time start-up of the event code for the process: the first call marks it done. */
public final class Initializer {
    public static boolean initialized;

    public static synchronized void initialize() {
        initialized = true;
    }
}
