package androidx;

import android.content.Context;

/**
 * The media service's player side: D a controller of the service's session, E the service, F the
 * radio player, which publishes its states to that session.
 */
public final class PlaybackManager {
    public final SessionController D;
    public final Context E;
    public final RadioPlayerController F;

    public PlaybackManager(Context context, MediaSessionHolder sessionHolder) {
        E = context;
        D = new SessionController(context, sessionHolder.B.g());
        ValueNode node = new ValueNode();
        node.receiver = sessionHolder.B;
        F = new RadioPlayerController(context, node);
    }

    /** Releases the player. */
    public void d() {
        F.release();
    }
}
