/*
 * Shows a splash screen that plays a raw video and, after 4990 ms, runs a SplashEnd task. A
 * rotation inflates the layout again, restarts the video and schedules another SplashEnd. Back
 * presses are ignored, and onDestroy stops and releases the video player.
 */
package rdr.virtues.ag.appradio.pro.ui.splash;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.MediaActivity;
import androidx.SplashEnd;
import androidx.VideoStarter;

import rdr.virtues.ag.appradio.pro.R;
import rdr.virtues.ag.appradio.pro.view.video.VideoView;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends MediaActivity {

    public VideoView videoView;
    public static final int defaultState = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        playSplashVideo();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ||
            newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_splash);
            playSplashVideo();
            // onStart is called directly after the layout and video are set up again, outside the
            // normal lifecycle.
            onStart();
        }
    }

    public final void playSplashVideo() {
        videoView = findViewById(R.id.video_view);
        videoView.setRawSource(R.raw.video_splash, new VideoStarter(23, this));
        // SplashEnd(19, this) runs on the main thread after 4990 ms. Each call of this method posts
        // another one, including the call made after a rotation.
        new Handler(Looper.getMainLooper()).postDelayed(
                new SplashEnd(19, this),
                4990L
        );
    }

    @Override
    public final void onBackPressed() {
        // Prevent back press during splash
    }

    @Override
    public final void onDestroy() {
        // Any failure during stop, reset or release is swallowed, including a null mediaPlayer, so
        // super.onDestroy always runs.
        try {
            videoView.mediaPlayer.stop();
            videoView.mediaPlayer.reset();
            videoView.mediaPlayer.release();
        } catch (Exception e) {
            // ignore release errors
        }
        super.onDestroy();
    }
}
