package androidx;

/** Makes finished tasks. */
public final class H6 {

    /** A task that failed with e. */
    public static z70 o(Exception e) {
        rP source = new rP();
        source.c(e);
        return source.a;
    }
}
