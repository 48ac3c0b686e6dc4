package androidx;

import android.content.Context;

import java.util.ArrayList;

/**
 * Holds a media session: B the session, C a controller of it, D the listeners of its active
 * state (this app registers none).
 */
public final class MediaSessionHolder {
    public final MediaSessionImpl B;
    public final SessionController C;
    public final ArrayList D = new ArrayList();

    /** The second argument is the session's media button receiver; none is used (null). */
    public MediaSessionHolder(Context context, Object mediaButtonReceiver) {
        B = new MediaSessionImpl();
        C = new SessionController(context, B.g());
    }
}
