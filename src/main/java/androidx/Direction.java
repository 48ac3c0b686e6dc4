package androidx;

/**
 * The way a focus search moves, handed in by the caller that sorts focus items.
 */
public interface Direction {
}
