/*
 * Routes both MediaPlayer callbacks and an engine's state changes to the same three targets; the
 * prepared and stopped flags keep repeated engine states from telling a target twice.
 */
package androidx;

import android.media.MediaPlayer;

/**
 * Gathers the events of whichever player runs and hands them on: prepared to listener, a failure
 * to player, the end of playback to owner. prepared and stopped record what was already told.
 */
public final class ListenerCallback implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {
    public PlaybackListener listener;
    public PlaybackControls player;
    public StateListener owner;
    public boolean prepared;
    public boolean stopped;
    public final PlaybackHolderCallback core;

    public ListenerCallback(PlaybackHolderCallback core) {
        this.core = core;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        // listener must be set before preparation ends, or this throws NullPointerException.
        listener.startPlayback();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        player.toggleAlternate();
        // Returning true tells MediaPlayer the error was handled, so it does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        stopped = true;
        owner.togglePlayback();
    }

    /** The engine's state change: ready (3) is told as prepared, ended (4) as completion, once each. */
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Example: states 3 then 4 give onPrepared then onCompletion; a second 4 is ignored since
        // stopped is never reset here.
        if (playbackState == 4 && !stopped) {
            onCompletion(null);
        } else if (playbackState == 3 && !prepared) {
            onPrepared(null);
        }
    }
}
