/*
 * Single-method supplier; what get returns, and whether it may be null, is up to implementers.
 */
package androidx;

/**
 * Gives a value when asked.
 */
public interface Provider {
    Object get();
}
