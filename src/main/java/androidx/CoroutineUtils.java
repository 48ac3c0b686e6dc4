/*
 * Hands a coroutine exception to the current thread's uncaught-exception handler.
 */
package androidx;

import kotlin.coroutines.EmptyCoroutineContext;

public final class CoroutineUtils {
    /** The empty context has no exception handler, so the current thread's handler gets the exception. */
    public static void reportException(EmptyCoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        // When the thread has no handler of its own, getUncaughtExceptionHandler returns its
        // thread group, so a live thread yields a non-null handler.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
