/*
 * Lets focus ordering read each item's position in the window without knowing its type.
 */
package androidx;

import android.graphics.Rect;

/**
 * A piece of focusable content that FocusOrderComparator sorts.
 */
public interface FocusItem {
    void getBoundsInWindow(Rect out);
}
