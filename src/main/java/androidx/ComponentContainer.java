/*
 * Type-keyed lookup: find returns null for an unregistered type, and create passes this container
 * to the descriptor's factory so it can find dependencies.
 */
package androidx;

import java.util.HashMap;

/**
 * Holds components by type and makes new ones from their descriptors.
 */
public final class ComponentContainer {
    public final HashMap<Class, Object> components = new HashMap<>();

    public Object find(Class type) {
        return components.get(type);
    }

    /** Makes the described component through its factory, which finds its dependencies here. */
    public Object create(ComponentDescriptor descriptor) {
        // The made component is not stored; a caller must put it into components to make it
        // findable.
        return descriptor.factory.create(descriptor, this);
    }
}
