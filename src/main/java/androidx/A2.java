package androidx;

import android.app.Activity;

/**
 * Base of the app's screens.
 */
public abstract class A2 extends Activity {

    public ActionBarHandle p() {
        return new ActionBarHandle(getActionBar());
    }
}
