package androidx;

import android.os.Bundle;

/** A media browser root: the id a browser starts browsing from, with its extras. */
public final class Hz {
    public final String rootId;
    public final Bundle extras;

    public Hz(String rootId, Bundle extras) {
        this.rootId = rootId;
        this.extras = extras;
    }
}
