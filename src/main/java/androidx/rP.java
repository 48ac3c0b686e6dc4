package androidx;

/** Completes its task a. */
public final class rP {
    public final z70 a = new z70();

    public void b(Object result) {
        a.f(result, null);
    }

    public void c(Exception e) {
        a.f(null, e);
    }
}
