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
        AppServices appServices = this.owner;
        switch (kind) {
            case 0:
                ActivityLifecycleListener list = appServices.host.lifecycleListener;
                Preconditions.checkNotNull(list);
                Activity act = this.activity;
                list.onActivityResumed(new ObjectWrapper(act), this.state);
                break;
            case 1:
                ActivityLifecycleListener list2 = appServices.host.lifecycleListener;
                Preconditions.checkNotNull(list2);
                Activity act2 = this.activity;
                list2.onActivityStarted(new ObjectWrapper(act2), this.state);
                break;
            case 2:
                ActivityLifecycleListener list3 = appServices.host.lifecycleListener;
                Preconditions.checkNotNull(list3);
                Activity act3 = this.activity;
                list3.onActivityStopped(new ObjectWrapper(act3), this.state);
                break;
            case 3:
                ActivityLifecycleListener list4 = appServices.host.lifecycleListener;
                Preconditions.checkNotNull(list4);
                Activity act4 = this.activity;
                list4.onActivityPaused(new ObjectWrapper(act4), this.state);
                break;
            default:
                ActivityLifecycleListener list5 = appServices.host.lifecycleListener;
                Preconditions.checkNotNull(list5);
                Activity act5 = this.activity;
                list5.onActivityDestroyed(new ObjectWrapper(act5), this.state);
                break;
        }
    }

}
