/*
 * Holds one mutable listener reference, null until something assigns it.
 */
package androidx;

/**
 * Owns the listener that activity lifecycle transitions are forwarded to.
 */
public final class LifecycleHost {
    public ActivityLifecycleListener lifecycleListener;
}
