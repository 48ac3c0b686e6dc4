package androidx;

/** Completes its task a. */
public final class rP {
    public final z70 a = new z70();

    /** Completes the task with result. */
    public void b(Object result) {
        a.f(result, null);
    }

    /** Fails the task with e. */
    public void c(Exception e) {
        a.f(null, e);
    }
}
