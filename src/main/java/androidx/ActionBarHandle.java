package androidx;

import android.app.ActionBar;

/**
 * A screen's action bar, as A2.p() hands it out.
 */
public final class ActionBarHandle {
    public final ActionBar bar;

    public ActionBarHandle(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows the home arrow that goes up (back) when enabled. */
    public void N(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }
}
