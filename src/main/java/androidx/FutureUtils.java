/*
 * Blocks until a future completes and keeps waiting through interrupts, so the caller always gets
 * the value or the task's failure.
 */
package androidx;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureUtils {
    /** Waits for the future's value through interrupts (the interrupt is kept for later). */
    public static <V> V await(Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    // Swallowed and retried; finally restores the interrupt status whether get
                    // returns, throws ExecutionException or throws on cancellation.
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
