package androidx;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat$Token;

/**
 * Media browser service base: browsers bind it and connect through its binder s, which gives
 * each the root that b grants its package and uid, the session token G once set, and the
 * children that c loads.
 */
public abstract class BrowserService extends Service {
    public final BrowserBinder s = new BrowserBinder(this);
    public MediaSessionCompat$Token G;
    public final ServiceHandler F = new ServiceHandler();

    /** The root for a connecting package and uid. */
    public abstract BrowserRoot b(String packageName, int uid);

    /** Loads the browsable children into the result. */
    public abstract void c(BrowserResult result);

    @Override
    public IBinder onBind(Intent intent) {
        return s;
    }
}
