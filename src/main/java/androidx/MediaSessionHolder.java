/*
 * Creates a session and a controller bound to its token together, so both exist for the holder's
 * lifetime; activeListeners starts empty.
 */
package androidx;

import android.content.Context;

import java.util.ArrayList;

/**
 * Holds a media session, a controller of it and the listeners of its active state (this app
 * registers none).
 */
public final class MediaSessionHolder {
    public final MediaSessionImpl session;
    public final SessionController controller;
    public final ArrayList activeListeners = new ArrayList();

    /** The second argument is the session's media button receiver; none is used (null). */
    public MediaSessionHolder(Context context, Object mediaButtonReceiver) {
        // The session comes first because the controller is built from its token.
        session = new MediaSessionImpl();
        controller = new SessionController(context, session.getSessionToken());
    }
}
