/*
 * Immutable value type that pairs a rollout variant with a parameter key, a value and a template
 * version. Its equality, hash and text form all cover all four fields.
 */
package androidx;

public final class RolloutAssignment extends AssignmentBase {

    public final RolloutVariant rolloutVariant;


    public final String parameterKey;


    public final String parameterValue;


    public final long templateVersion;


    public RolloutAssignment(
            RolloutVariant rolloutVariant,
            String parameterKey,
            String parameterValue,
            long templateVersion) {
          this.rolloutVariant = rolloutVariant;
          this.parameterKey = parameterKey;
          this.parameterValue = parameterValue;
          this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RolloutAssignment) {
            RolloutAssignment that = (RolloutAssignment) o;
            // Object fields use equals and the version uses ==, so two instances are equal only
            // when all four fields match.
            return rolloutVariant.equals(that.rolloutVariant)
                    && parameterKey.equals(that.parameterKey)
                    && parameterValue.equals(that.parameterValue)
                    && templateVersion == that.templateVersion;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        // Each step multiplies by 1000003 and then XORs in the next field, so the order of the
        // fields changes the result.
        hash *= 1000003;
        hash ^= rolloutVariant.hashCode();
        hash *= 1000003;
        hash ^= parameterKey.hashCode();
        hash *= 1000003;
        hash ^= parameterValue.hashCode();
        hash *= 1000003;
        // Folds the 64-bit version into 32 bits by XORing its high and low halves. For example,
        // version (1L<<32)|5 gives 1 ^ 5 = 4.
        hash ^= (int) ((templateVersion >>> 32) ^ templateVersion);
        return hash;
    }

    @Override
    public final String toString() {
        return "RolloutAssignment{"
                + "rolloutVariant=" + rolloutVariant + ", "
                + "parameterKey=" + parameterKey + ", "
                + "parameterValue=" + parameterValue + ", "
                + "templateVersion=" + templateVersion
                + "}";
    }

}
