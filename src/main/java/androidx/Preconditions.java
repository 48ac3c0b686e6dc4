package androidx;

/**
 * Argument checks.
 */
public final class Preconditions {
    private Preconditions() {
    }

    /** Returns reference, or throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
