/*
 * Subclasses supply onGetRoot and onLoadChildren, and the binder made at construction calls them
 * for each browser. sessionToken starts null, and browsers that connect while it is null are
 * recorded but not told onConnected.
 */
package androidx;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat$Token;

/**
 * Media browser service base: browsers bind it and connect through its binder, which gives each
 * the root that onGetRoot grants its package and uid, the session token once set, and the
 * children that onLoadChildren loads.
 */
public abstract class BrowserService extends Service {
    public final BrowserBinder binder = new BrowserBinder(this);
    public MediaSessionCompat$Token sessionToken;
    public final ServiceHandler handler = new ServiceHandler();

    /** The root for a connecting package and uid. */
    public abstract BrowserRoot onGetRoot(String packageName, int uid);

    /** Loads the browsable children into the result. */
    public abstract void onLoadChildren(BrowserResult result);

    @Override
    public IBinder onBind(Intent intent) {
        // The same binder is returned for every intent, so all clients share one connections map.
        return binder;
    }
}
