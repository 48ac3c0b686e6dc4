/*
 * Walks the binder's connection map, where the keys are connected browsers and the values their
 * roots, and calls onConnected on each browser with the stored session token.
 */
package androidx;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat$Token;

import java.util.Map;

/**
 * Task posted on the media browser service's handler. Kind 1 (the only one posted): hands the
 * session token to every browser already connected.
 */
public final class TokenDelivery implements Runnable {
    public final BrowserBinder binder;
    public final MediaSessionCompat$Token token;
    public final int kind;

    public TokenDelivery(BrowserBinder binder, MediaSessionCompat$Token token, int kind) {
        this.binder = binder;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object entry : binder.connections.entrySet()) {
            // Each key is cast to a MediaBrowserCompat and each value to its BrowserRoot, so an
            // entry of any other type throws ClassCastException and ends the loop.
            Map.Entry connection = (Map.Entry) entry;
            ((MediaBrowserCompat) connection.getKey()).onConnected((BrowserRoot) connection.getValue(), token);
        }
    }
}
