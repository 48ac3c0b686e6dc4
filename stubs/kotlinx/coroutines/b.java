package kotlinx.coroutines;

import java.util.concurrent.Executor;

/**
 * Stand-in for a coroutine dispatcher: B(context, block) dispatches a block on its executor, and
 * C() tells whether a block must be dispatched rather than run in place (always, as for a
 * dispatcher with threads of its own).
 */
public class b {
    public final Executor executor;

    public b(Executor executor) {
        this.executor = executor;
    }

    public boolean C() {
        return true;
    }

    public void B(Object context, Runnable block) {
        executor.execute(block);
    }
}
