/*
 * Keeps each connected browser with the root granted to it, and asks the owning service for roots
 * and children. A browser that connects before the service has a token stays in connections but
 * gets no onConnected call.
 */
package androidx;

import android.os.Binder;
import android.support.v4.media.MediaBrowserCompat;

import java.util.HashMap;
import java.util.List;

/**
 * The binder a media browser service returns: browsers connect through it with their package
 * name (and the calling uid), get the root the service grants them and the session token, and
 * load the children.
 */
public final class BrowserBinder extends Binder {
    public final BrowserService service;
    /** Each connected browser with its root. */
    public final HashMap connections = new HashMap();

    public BrowserBinder(BrowserService service) {
        this.service = service;
    }

    /** Connects a browser; it is given its root and, once the service has one, the token. */
    public void connect(MediaBrowserCompat browser, String packageName) {
        // getCallingUid gives the remote caller's uid only inside a binder transaction; in a plain
        // local call it is this process's own uid.
        BrowserRoot root = service.onGetRoot(packageName, Binder.getCallingUid());
        connections.put(browser, root);
        if (service.sessionToken != null) {
            browser.onConnected(root, service.sessionToken);
        }
    }

    public void disconnect(MediaBrowserCompat browser) {
        connections.remove(browser);
    }

    public List loadChildren() {
        // Each call gets a fresh result; items stays null if onLoadChildren never calls
        // sendResult.
        BrowserResult result = new BrowserResult();
        service.onLoadChildren(result);
        return result.items;
    }
}
