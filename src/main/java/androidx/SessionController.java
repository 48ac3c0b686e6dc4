/*
 * Wraps the session a token carries: state reads, transport controls and callback registration all
 * go straight to that MediaSessionImpl.
 */
package androidx;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.PlaybackStateCompat;

/** A controller of the media session that a token stands for. */
public final class SessionController {
    public final MediaSessionImpl session;

    public SessionController(Context context, MediaSessionCompat$Token token) {
        // token.session must be a MediaSessionImpl, or this cast throws.
        this.session = (MediaSessionImpl) token.session;
    }

    /** The session's current playback state, or null before any was published. */
    public PlaybackStateCompat getPlaybackState() {
        return session.getPlaybackState();
    }

    public TransportControls getTransportControls() {
        // Returns a new wrapper on each call, and every wrapper acts on the same session.
        return new TransportControls(session);
    }

    public void registerCallback(MediaControllerCallback callback) {
        // The session is given only the callback's binder, so unregister by passing the same
        // callback that was registered.
        session.register(callback.asBinder());
    }

    public void unregisterCallback(MediaControllerCallback callback) {
        session.unregister(callback.asBinder());
    }
}
