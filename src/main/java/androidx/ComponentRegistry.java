/*
 * Immutable record of a component's Dependency set and exported types, with the container that
 * builds it. The sets are kept by reference, so later changes by their owner show through.
 */
package androidx;

import java.util.Set;

/**
 * A component to register: its Dependency set, the types it exports, and the container that makes it.
 */
public final class ComponentRegistry {
    public final ComponentContainer runtime;
    public final Set dependencies;
    public final Set exports;

    public ComponentRegistry(ComponentContainer runtime, Set dependencies, Set exports) {
        this.runtime = runtime;
        this.dependencies = dependencies;
        this.exports = exports;
    }
}
