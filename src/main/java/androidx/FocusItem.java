package androidx;

import android.graphics.Rect;

/**
 * A piece of focusable content that FocusOrderComparator sorts.
 */
public interface FocusItem {
    /** Writes this item's bounds, in window coordinates, into out. */
    void getBoundsInWindow(Rect out);
}
