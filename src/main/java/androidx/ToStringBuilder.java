/*
 * Joins the values of a ValueNode chain into text. head is an empty sentinel, so the walk starts
 * at head.next.
 */
package androidx;

/** Builds "Name{value, value}" from a chain of ValueNodes; tail is the last node added. */
public final class ToStringBuilder {
    public final String className;
    public final ValueNode head = new ValueNode();
    public ValueNode tail = head;

    public ToStringBuilder(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(className).append('{');
        // Empty before the first value and ", " after it, so values 1 and 2 give Name{1, 2} and no
        // values give Name{}.
        String separator = "";
        for (ValueNode node = head.next; node != null; node = node.next) {
            text.append(separator).append(node.value);
            separator = ", ";
        }
        return text.append('}').toString();
    }
}
