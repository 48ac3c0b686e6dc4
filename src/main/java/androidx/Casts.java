package androidx;

/** Cast helper. */
public final class Casts {
    /**
     * Stands for a cast to a listener type this app never defines: it does nothing, and its
     * caller then throws.
     */
    public static void cast(Object obj) {
    }
}
