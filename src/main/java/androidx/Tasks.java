package androidx;

/** Makes finished tasks. */
public final class Tasks {

    /** A task that failed with e. */
    public static Task o(Exception e) {
        TaskSource source = new TaskSource();
        source.c(e);
        return source.a;
    }
}
