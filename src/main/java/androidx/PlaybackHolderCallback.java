/*
 * Links a ListenerCallback back to its PlaybackHolder; setPlayWhenReady takes the hint and does
 * nothing with it.
 */
package androidx;

/**
 * The holder's side of its ListenerCallback, told when playback is to begin once the player is
 * ready.
 */
public final class PlaybackHolderCallback {
    public final PlaybackHolder holder;

    public PlaybackHolderCallback(PlaybackHolder holder) {
        this.holder = holder;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        // An audio holder has no preview to show or hide, so the hint needs no action.
    }
}
