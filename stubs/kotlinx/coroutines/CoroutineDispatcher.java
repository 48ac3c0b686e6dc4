package kotlinx.coroutines;

import java.util.concurrent.Executor;

/**
 * Stand-in for a coroutine dispatcher: it dispatches a block on its executor, and tells whether a
 * block must be dispatched rather than run in place (always, as for a dispatcher with threads of
 * its own).
 */
public class CoroutineDispatcher {
    public final Executor executor;

    public CoroutineDispatcher(Executor executor) {
        this.executor = executor;
    }

    public boolean isDispatchNeeded() {
        return true;
    }

    public void dispatch(Object context, Runnable block) {
        executor.execute(block);
    }
}
