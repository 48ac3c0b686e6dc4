/*
 * Lifecycle contract for one load: begin starts it, pause and clear stop it, the is-methods report
 * where it stands, and isEquivalentTo compares two requests.
 */
package androidx;

/**
 * A load that a caller hands in: it can be started, paused and cleared, and tells its own state.
 */
public interface Request {
    void begin();

    void clear();

    void pause();

    boolean isRunning();

    boolean isComplete();

    boolean isCleared();

    boolean isAnyResourceSet();

    boolean isEquivalentTo(Request other);
}
