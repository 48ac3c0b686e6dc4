/*
 * Pairs a mode number with one target object, letting one listener class serve several roles;
 * neither changes after construction.
 */
package androidx;

/**
 * One listener class for several targets, chosen by mode. Mode 8 takes the renderer events of a
 * mode-0 RadioPlayerController's engine; the stand-in engine has no renderers that report any.
 */
public final class ListenerWrapper {
    public final int mode;
    public final Object target;

    public ListenerWrapper(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
