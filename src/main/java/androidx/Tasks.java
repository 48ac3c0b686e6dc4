/*
 * Factory for tasks that are already complete; a failed one never calls success listeners added
 * later.
 */
package androidx;

/** Makes finished tasks. */
public final class Tasks {

    /** A task that failed with e. */
    public static Task forException(Exception e) {
        TaskSource source = new TaskSource();
        source.setException(e);
        return source.task;
    }
}
