/*
 * Immutable pair of root id and extras that BrowserBinder stores per connected browser and passes
 * to onConnected.
 */
package androidx;

import android.os.Bundle;

/** A media browser root: the id a browser starts browsing from, with its extras. */
public final class BrowserRoot {
    public final String rootId;
    public final Bundle extras;

    public BrowserRoot(String rootId, Bundle extras) {
        this.rootId = rootId;
        this.extras = extras;
    }
}
