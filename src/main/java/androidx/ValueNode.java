/*
 * Plain mutable node with no behaviour. A null next ends a chain, and that ends ToStringBuilder's
 * walk.
 */
package androidx;

/**
 * One linked node: next and value chain the parts of a ToStringBuilder, and receiver carries the
 * PlaybackStateReceiver that a mode-2 RadioPlayerController publishes its states to.
 */
public final class ValueNode {
    public ValueNode next;
    public Object value;
    public Object receiver;
}
