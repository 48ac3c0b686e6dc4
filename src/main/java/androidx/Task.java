package androidx;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** Task of an update request: a once complete, with a result b or a failure d. */
public final class Task {
    public boolean a;
    public Object b;
    public Exception d;
    private final ArrayList<Runnable> e = new ArrayList<>();

    /** Adds a success listener, run on executor once the task succeeds. */
    public synchronized Task c(Executor executor, UpdateInfoListener listener) {
        Runnable delivery = () -> executor.execute(() -> listener.a(b));
        if (!a) {
            e.add(delivery);
        } else if (d == null) {
            delivery.run();
        }
        return this;
    }

    /** Completes the task with result, or with failure when that is not null. */
    synchronized void f(Object result, Exception failure) {
        a = true;
        b = result;
        d = failure;
        if (failure == null) {
            for (Runnable delivery : e) {
                delivery.run();
            }
        }
        e.clear();
    }
}
