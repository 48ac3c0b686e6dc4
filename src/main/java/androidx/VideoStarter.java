/*
 * Starts playback as soon as the player is prepared. Mode 22 first turns on looping and mutes both
 * channels, and every other mode starts unchanged.
 */
package androidx;

import android.app.Activity;
import android.media.MediaPlayer;

/**
 * Starts a screen's video once prepared: mode 23 the splash video, mode 22 the station's video,
 * which loops without sound behind the radio screen.
 */
public final class VideoStarter implements MediaPlayer.OnPreparedListener {
    public final int mode;
    public final Activity activity;

    public VideoStarter(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (mode == 22) {
            // Set before start, so the first pass already loops and makes no sound.
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(0f, 0f);
        }
        mediaPlayer.start();
    }
}
