/*
 * Lookup key for a dependency. of makes a new instance on every call, but equals and hashCode use
 * only the class, so two keys for String.class match in maps and sets.
 */
package androidx;

/**
 * Finds a dependency by its class; keys of the same class are equal.
 */
public final class DependencyKey {
    public final Class type;

    private DependencyKey(Class type) {
        this.type = type;
    }

    public static DependencyKey of(Class type) {
        return new DependencyKey(type);
    }

    @Override
    public final boolean equals(Object o) {
        // Classes are compared with ==, which holds because a loaded class has one Class object
        // per class loader.
        return o instanceof DependencyKey && ((DependencyKey) o).type == type;
    }

    @Override
    public final int hashCode() {
        return type.hashCode();
    }
}
