/*
 * Immutable pairing of a name with the container whose components belong to it; getName simply
 * returns that name.
 */
package androidx;

/**
 * A named owner of components: registry finds the components made for it.
 */
public final class ComponentHolder {
    public final String name;
    public final ComponentContainer registry;

    public ComponentHolder(String name, ComponentContainer registry) {
        this.name = name;
        this.registry = registry;
    }

    public String getName() {
        return name;
    }
}
