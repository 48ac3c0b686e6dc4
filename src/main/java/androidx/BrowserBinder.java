package androidx;

import android.os.Binder;
import android.support.v4.media.a;

import java.util.HashMap;
import java.util.List;

/**
 * The binder a media browser service returns: browsers connect through it with their package
 * name (and the calling uid), get the root the service d grants them and the session token, and
 * load the children.
 */
public final class BrowserBinder extends Binder {
    public final BrowserService d;
    /** Each connected browser with its root. */
    public final HashMap connections = new HashMap();

    public BrowserBinder(BrowserService service) {
        this.d = service;
    }

    /** Connects a browser; it is given its root and, once the service has one, the token. */
    public void a(a browser, String packageName) {
        BrowserRoot root = d.b(packageName, Binder.getCallingUid());
        connections.put(browser, root);
        if (d.G != null) {
            browser.c(root, d.G);
        }
    }

    public void b(a browser) {
        connections.remove(browser);
    }

    public List c() {
        BrowserResult result = new BrowserResult();
        d.c(result);
        return result.a;
    }
}
