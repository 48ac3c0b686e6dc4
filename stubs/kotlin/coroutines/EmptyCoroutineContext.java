package kotlin.coroutines;

/**
 * Stand-in for Kotlin's empty coroutine context: s is its one instance. It holds no elements, so
 * no exception handler of its own.
 */
public final class EmptyCoroutineContext {
    public static final EmptyCoroutineContext s = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }
}
