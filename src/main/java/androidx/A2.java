package androidx;

import android.app.Activity;

/**
 * Base of the app's screens.
 */
public abstract class A2 extends Activity {

    /** The action bar of this screen. */
    public ActionBarHandle p() {
        return new ActionBarHandle(getActionBar());
    }
}
