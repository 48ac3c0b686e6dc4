/*
 * Single-method callback that ListenerCallback calls once the player is prepared.
 */
package androidx;

/** Told when the player is prepared. */
public interface PlaybackListener {
    void startPlayback();
}
