/*
 * Looks the session up through the node on each call, so it follows whatever receiver the node
 * holds at the time.
 */
package androidx;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat$MediaSessionImpl;
import android.support.v4.media.session.PlaybackStateCompat;

/** The radio player's view of the media session its states go to (the node's receiver). */
public final class SessionHolder {
    public final ValueNode node;

    public SessionHolder(Context context, ValueNode node) {
        this.node = node;
    }

    public MediaSessionCompat$MediaSessionImpl getSession() {
        // node.receiver must be a MediaSessionImpl, or the cast throws ClassCastException.
        return (MediaSessionCompat$MediaSessionImpl) node.receiver;
    }

    public PlaybackStateCompat getPlaybackState() {
        return getSession().getPlaybackState();
    }
}
