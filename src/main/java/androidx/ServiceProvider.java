/*
 * Single-method factory; get returns an Object that the caller must cast.
 */
package androidx;

/**
 * Builds a service when asked.
 */
public interface ServiceProvider {
    Object get();
}
