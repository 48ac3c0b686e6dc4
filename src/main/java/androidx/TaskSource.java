package androidx;

/** Completes its task a. */
public final class TaskSource {
    public final Task a = new Task();

    public void b(Object result) {
        a.f(result, null);
    }

    public void c(Exception e) {
        a.f(null, e);
    }
}
