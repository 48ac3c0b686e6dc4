package android.support.v4.media.session;

/**
 * Stand-in for the media-compat library's session as its player side sees it: the playback state
 * it holds.
 */
public interface MediaSessionCompat$MediaSessionImpl {
    PlaybackStateCompat getPlaybackState();
}
