/*
 * Every field starts null; ComponentContainer.create calls factory, so factory must be set before
 * that call.
 */
package androidx;

import java.util.Set;

/**
 * What a component needs, sorted by kind (sets of DependencyKey), the types it exports, and its
 * factory.
 */
public final class ComponentDescriptor {
    public Set requiredDeps;
    public Set providedDeps;
    public Set optionalDeps;
    public Set optionalProviders;
    public Set unusedDeps;
    public Set componentsList;
    public ComponentFactory factory;
}
