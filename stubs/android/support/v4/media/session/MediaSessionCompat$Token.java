package android.support.v4.media.session;

/**
 * Stand-in for the media-compat library's session token: what a browser receives on connecting
 * and a controller is built from. It carries the session it stands for.
 */
public final class MediaSessionCompat$Token {
    public final MediaSessionCompat$MediaSessionImpl session;

    public MediaSessionCompat$Token(MediaSessionCompat$MediaSessionImpl session) {
        this.session = session;
    }
}
