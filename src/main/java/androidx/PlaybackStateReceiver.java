/*
 * Single-method callback: implementers receive each PlaybackStateCompat passed to
 * updatePlaybackState.
 */
package androidx;

import android.support.v4.media.session.PlaybackStateCompat;

/** Takes the playback states a player publishes. */
public interface PlaybackStateReceiver {
    void updatePlaybackState(PlaybackStateCompat playbackState);
}
