/*
 * Mutable builder whose build returns the set tag boxed as an Integer; an unset tag gives 0.
 */
package androidx;

/**
 * Builds the property that numbers a field in the encoded output: its tag.
 */
public final class AnnotationBuilder {
    public int tag;

    public static AnnotationBuilder builder() {
        return new AnnotationBuilder();
    }

    public Integer build() {
        return tag;
    }
}
