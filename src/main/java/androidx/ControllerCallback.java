/*
 * Mirrors session playback state onto a MediaActivity. A state change stores the state, swaps the
 * artwork icon and toggles the loading bar. A destroyed session is treated as a null state, which
 * shows play and hides the bar.
 */
package androidx;

import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import rdr.virtues.ag.appradio.pro.R;

/**
 * A screen's media controller callback: keeps the screen's lastState at the session's state,
 * shows play or pause on its artworkView and the loadingBar while buffering. It is a binder
 * so that the session can register it by its binder.
 */
public final class ControllerCallback extends Binder implements MediaControllerCallback {
    public final MediaActivity screen;

    public ControllerCallback(MediaActivity screen) {
        this.screen = screen;
        // attachInterface makes queryLocalInterface with DESCRIPTOR return this object, so
        // in-process callers use it directly instead of through a transaction.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
        screen.lastState = playbackStateCompat;
        // A null state counts as 0, the same value as PlaybackState.STATE_NONE, so it shows the
        // play icon and hides the bar.
        int state = playbackStateCompat == null ? 0 : playbackStateCompat.state;
        // Only the Radio screen has the play button and progress bar.
        if (screen.artworkView != null) {
            // Only STATE_PLAYING (3) shows pause; buffering, paused and stopped all show play.
            screen.artworkView.setImageResource(state == PlaybackState.STATE_PLAYING ? R.drawable.ic_pause : R.drawable.ic_play);
        }
        if (screen.loadingBar != null) {
            // The bar is visible only for STATE_BUFFERING (6); every other state, null included,
            // hides it and frees its layout space.
            screen.loadingBar.setVisibility(state == PlaybackState.STATE_BUFFERING ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
        // The screens show no metadata.
    }

    @Override
    public void onSessionDestroyed() {
        // Goes through the null path, so lastState is cleared as well as the views reset.
        onPlaybackStateChanged(null);
    }
}
