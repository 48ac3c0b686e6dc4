/*
 * Callback contract for five activity lifecycle transitions; an implementer gets the wrapped
 * activity and the elapsed-realtime timestamp with each call, and which transitions are delivered
 * depends on the caller.
 */
package androidx;

/**
 * Hears activity lifecycle transitions, handed in by a caller. Each call gets the wrapped activity
 * and the elapsed-realtime ms at which the transition was taken up.
 */
public interface ActivityLifecycleListener {
    void onActivityResumed(ObjectWrapper activity, long time);

    void onActivityStarted(ObjectWrapper activity, long time);

    void onActivityStopped(ObjectWrapper activity, long time);

    void onActivityPaused(ObjectWrapper activity, long time);

    void onActivityDestroyed(ObjectWrapper activity, long time);
}
