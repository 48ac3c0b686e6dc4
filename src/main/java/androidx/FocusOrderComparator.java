/*
 * Orders focusable items by their window bounds: top edges first, then left, then bottom, then
 * right, with both horizontal comparisons flipped when reverseHorizontal is set.
 */
package androidx;

import android.graphics.Rect;

import java.util.Comparator;

/**
 * Compares two items of focusable content, to sort them in linear order
 */
public final class FocusOrderComparator implements Comparator {

    /**
     * Scratch rects overwritten by every compare call, so calls on one instance must not overlap.
     */
    public final Rect firstRect = new Rect();
    public final Rect secondRect = new Rect();
    public final boolean reverseHorizontal;
    public final Direction direction;

    public FocusOrderComparator(boolean reverseHorizontal, Direction direction) {
        this.reverseHorizontal = reverseHorizontal;
        this.direction = direction;
    }

    @Override
    public final int compare(Object context1, Object context2) {
        ((FocusItem) context1).getBoundsInWindow(firstRect);
        ((FocusItem) context2).getBoundsInWindow(secondRect);
        if (firstRect.top < secondRect.top) {
            return -1;
        } else if (firstRect.top > secondRect.top) {
            return 1;
        } else if (firstRect.left < secondRect.left) {
            // Example: equal tops, first left 10 and second left 40 gives -1, or 1 with
            // reverseHorizontal, which puts the item further right first.
            return reverseHorizontal ? 1 : -1;
        } else if (firstRect.left > secondRect.left) {
            return reverseHorizontal ? -1 : 1;
        } else if (firstRect.bottom < secondRect.bottom) {
            return -1;
        } else if (firstRect.bottom > secondRect.bottom) {
            return 1;
        } else if (firstRect.right < secondRect.right) {
            return reverseHorizontal ? 1 : -1;
        } else if (firstRect.right > secondRect.right) {
            return reverseHorizontal ? -1 : 1;
        }
        return 0;
    }
}
