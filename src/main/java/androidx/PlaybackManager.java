/*
 * Wires the service's session to the radio player: a ValueNode carrying the session as receiver is
 * what the player is built with, while the controller gives this side its own view of the same
 * session.
 */
package androidx;

import android.content.Context;

/**
 * The media service's player side: a controller of the service's session, the service, and the
 * radio player, which publishes its states to that session.
 */
public final class PlaybackManager {
    public final SessionController controller;
    public final Context context;
    public final RadioPlayerController player;

    public PlaybackManager(Context context, MediaSessionHolder sessionHolder) {
        this.context = context;
        controller = new SessionController(context, sessionHolder.session.getSessionToken());
        ValueNode node = new ValueNode();
        node.receiver = sessionHolder.session;
        player = new RadioPlayerController(context, node);
    }

    public void release() {
        // Only the player is released; the session and this controller are left to their owner.
        player.release();
    }
}
