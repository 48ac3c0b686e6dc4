/*
 * Immutable triple with no equals of its own, so two Dependency objects compare by identity even
 * when their keys are equal.
 */
package androidx;

/**
 * One dependency of a component: the key it is found by, its type (0, 2 or other) and how it is
 * injected (2 or other).
 */
public final class Dependency {
    public final DependencyKey key;
    public final int type;
    public final int injection;

    public Dependency(DependencyKey key, int type, int injection) {
        this.key = key;
        this.type = type;
        this.injection = injection;
    }
}
