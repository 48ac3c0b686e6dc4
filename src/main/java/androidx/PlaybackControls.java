/*
 * Single-method callback that ListenerCallback calls on any player error.
 */
package androidx;

/** Told when the player fails. */
public interface PlaybackControls {
    void toggleAlternate();
}
