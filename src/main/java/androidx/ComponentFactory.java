/*
 * Single-method factory; ComponentContainer.create passes the descriptor and itself, so dependency
 * lookups go through that container.
 */
package androidx;

/**
 * Makes a component, handed in by its caller: it gets the component's descriptor and the container
 * to find its dependencies in.
 */
public interface ComponentFactory {
    Object create(ComponentDescriptor descriptor, ComponentContainer container);
}
