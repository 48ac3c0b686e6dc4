/*
 * Routes session play and pause to the player held at service.mediaController.player.
 */
package androidx;

import android.media.session.PlaybackState;

import rdr.virtues.ag.appradio.pro.service.MediaService;

/**
 * Media session callback (kind 1: the media service's): play prepares the selected station's
 * stream on the service's player, pause stops it.
 */
public final class SessionCallback {
    public final int kind;
    public final MediaService service;

    public SessionCallback(int kind, MediaService service) {
        this.kind = kind;
        this.service = service;
    }

    public void onPlay() {
        // Delegates entirely to preparePlayer; nothing here checks the current state.
        service.mediaController.player.preparePlayer();
    }

    /** Stops a player that was started, and publishes STATE_PAUSED. */
    public void onPause() {
        RadioPlayerController player = service.mediaController.player;
        // A null player means playback never started, so nothing is stopped or published.
        if (player.player != null) {
            player.stopPlayback();
            // Published after stopping, so clients reading STATE_PAUSED find playback already
            // halted.
            player.sendPlaybackState(PlaybackState.STATE_PAUSED);
        }
    }
}
