/*
 * Forwards one activity lifecycle callback to the host's lifecycle listener, chosen by kind: 0
 * resumed, 1 started, 2 stopped, 3 paused and any other value destroyed. Each branch reads the
 * listener from owner.host when the task is dispatched, null-checks it, wraps the activity in a
 * new ObjectWrapper and passes the inherited state.
 */
package androidx;

import android.app.Activity;

public final class LifecycleDispatchTask extends TaskBase {
    public final int kind;
    public final Activity activity;
    public final AppServices owner;
    public LifecycleDispatchTask(AppServices svc, Activity activity, int kind) {
        // Hands the service's host and true to TaskBase, which supplies the state field read in
        // dispatchLifecycle.
        super(svc.host, true);
        this.kind = kind;
        this.activity = activity;
        this.owner = svc;
    }

    @Override
    public final void dispatchLifecycle() {
        switch (kind) {
            case 0:
                ActivityLifecycleListener listener = owner.host.lifecycleListener;
                Preconditions.checkNotNull(listener);
                listener.onActivityResumed(new ObjectWrapper(activity), this.state);
                break;
            case 1:
                ActivityLifecycleListener listener2 = owner.host.lifecycleListener;
                Preconditions.checkNotNull(listener2);
                listener2.onActivityStarted(new ObjectWrapper(activity), this.state);
                break;
            case 2:
                ActivityLifecycleListener listener3 = owner.host.lifecycleListener;
                Preconditions.checkNotNull(listener3);
                listener3.onActivityStopped(new ObjectWrapper(activity), this.state);
                break;
            case 3:
                ActivityLifecycleListener listener4 = owner.host.lifecycleListener;
                Preconditions.checkNotNull(listener4);
                listener4.onActivityPaused(new ObjectWrapper(activity), this.state);
                break;
            // Any kind outside 0 to 3, including a negative one, is treated as destroyed.
            default:
                ActivityLifecycleListener listener5 = owner.host.lifecycleListener;
                Preconditions.checkNotNull(listener5);
                listener5.onActivityDestroyed(new ObjectWrapper(activity), this.state);
                break;
        }
    }

}
