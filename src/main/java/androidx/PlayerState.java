/*
 * Mutable state holder that starts idle with an empty timeline.
 */
package androidx;

/** The engine's state: 1 idle, 2 buffering, 3 ready, 4 ended; and its timeline. */
public final class PlayerState {
    public int playbackState = 1;
    public PlaybackTimeline timeline = new PlaybackTimeline();
}
