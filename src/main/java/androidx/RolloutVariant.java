/*
 * Immutable pair of ids treated as a value, with equals, hashCode and toString all built from both
 * ids.
 */
package androidx;

/**
 * One variant of a rollout: the rollout's id and the variant chosen in it. Equal by both ids.
 */
public final class RolloutVariant {
    public final String rolloutId;
    public final String variantId;

    public RolloutVariant(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }

    @Override
    public final boolean equals(Object o) {
        // instanceof also rejects null, and because the class is final, equals stays symmetric.
        if (!(o instanceof RolloutVariant)) {
            return false;
        }
        RolloutVariant that = (RolloutVariant) o;
        // Both ids must be non-null, or equals and hashCode throw.
        return rolloutId.equals(that.rolloutId) && variantId.equals(that.variantId);
    }

    @Override
    public final int hashCode() {
        // For ids "a" and "b": 97 * 31 + 98 = 3105.
        return rolloutId.hashCode() * 31 + variantId.hashCode();
    }

    @Override
    public final String toString() {
        return rolloutId + "/" + variantId;
    }
}
