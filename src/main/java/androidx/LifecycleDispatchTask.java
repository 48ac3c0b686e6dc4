package androidx;

import android.app.Activity;

/**
 * Forwards one activity lifecycle transition to the host's listener. kind selects the callback: 0
 * resumed, 1 started, 2 stopped, 3 paused, and any other value dispatches destroyed.
 */
public final class LifecycleDispatchTask extends TaskBase {
    public final int kind;
    public final Activity activity;
    public final AppServices owner;
    public LifecycleDispatchTask(AppServices svc, Activity activity, int kind) {
        super(svc.host, true);
        this.kind = kind;
        this.activity = activity;
        this.owner = svc;
    }

    @Override
    public final void dispatchLifecycle() {
        switch (kind) {
            case 0:
                ActivityLifecycleListener list = owner.host.lifecycleListener;
                Preconditions.checkNotNull(list);
                list.onActivityResumed(new ObjectWrapper(activity), this.state);
                break;
            case 1:
                ActivityLifecycleListener list2 = owner.host.lifecycleListener;
                Preconditions.checkNotNull(list2);
                list2.onActivityStarted(new ObjectWrapper(activity), this.state);
                break;
            case 2:
                ActivityLifecycleListener list3 = owner.host.lifecycleListener;
                Preconditions.checkNotNull(list3);
                list3.onActivityStopped(new ObjectWrapper(activity), this.state);
                break;
            case 3:
                ActivityLifecycleListener list4 = owner.host.lifecycleListener;
                Preconditions.checkNotNull(list4);
                list4.onActivityPaused(new ObjectWrapper(activity), this.state);
                break;
            default:
                ActivityLifecycleListener list5 = owner.host.lifecycleListener;
                Preconditions.checkNotNull(list5);
                list5.onActivityDestroyed(new ObjectWrapper(activity), this.state);
                break;
        }
    }

}
