/*
 * Thin completer whose setters finish the shared task; setException(null) finishes it as a success
 * with a null result.
 */
package androidx;

/** Completes its task. */
public final class TaskSource {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.finish(result, null);
    }

    public void setException(Exception e) {
        task.finish(null, e);
    }
}
