/*
 * Plays the selected station's screen, choosing the name, video, foreground and logo from
 * AppConfig.radioIndex. onCreate registers a receiver for UPDATE_ACTIVITY broadcasts, binds the
 * views and connects a media browser to MediaService. The browser, controller, loadingBar and
 * artworkView fields are inherited from MediaActivity. A new intent refreshes the visuals for the
 * current radioIndex. It then calls syncServiceState, which uses AppConfig.startedIndex to decide
 * whether playback must restart. onStart and onStop start and clear the looping animations, and
 * onDestroy releases the video player and unregisters the receiver.
 */
package rdr.virtues.ag.appradio.pro.ui.radio;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.AppConfig;
import androidx.BrowserConnection;
import androidx.Images;
import androidx.MediaActivity;
import androidx.UpdateReceiver;
import androidx.VideoAnimation;
import androidx.VideoStarter;

import rdr.virtues.ag.appradio.pro.R;
import rdr.virtues.ag.appradio.pro.service.MediaService;
import rdr.virtues.ag.appradio.pro.view.video.VideoView;

public class RadioActivity extends MediaActivity {

    public VideoView videoView;
    public ImageView videoAnimView;
    public AnimationDrawable videoAnimDrawable;
    public TextView nameText;

    // Dynamic resource selection based on current station

    public static int getNameString() {
        // A radioIndex of 2 selects rioclaro and 1 selects serraazul. Any other value, including 0,
        // falls back to valedaserra. All four getters must keep this same mapping so the name,
        // video, foreground and logo stay matched.
        switch (AppConfig.radioIndex) {
            case 2:    return R.string.string_rioclaro;
            case 1:    return R.string.string_serraazul;
            default:   return R.string.string_valedaserra;
        }
    }

    public static int getVideoResource() {
        switch (AppConfig.radioIndex) {
            case 2:    return R.raw.video_rioclaro;
            case 1:    return R.raw.video_serraazul;
            default:   return R.raw.video_valedaserra;
        }
    }

    public static int getForegroundDrawable() {
        switch (AppConfig.radioIndex) {
            case 2:    return R.drawable.foreground_rioclaro;
            case 1:    return R.drawable.foreground_serraazul;
            default:   return R.drawable.foreground_valedaserra;
        }
    }

    public static int getLogoDrawable() {
        switch (AppConfig.radioIndex) {
            case 2:    return R.drawable.logo_rioclaro;
            case 1:    return R.drawable.logo_serraazul;
            default:   return R.drawable.logo_valedaserra;
        }
    }

    public static final int defaultState = 0;

    /**
     * Created with the activity, registered in onCreate and unregistered in onDestroy.
     */
    public final UpdateReceiver updateReceiver = new UpdateReceiver(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio);

        // Register service update receiver (Android 13+ compatible)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above, RECEIVER_NOT_EXPORTED stops other apps from delivering to this
            // receiver. Older versions take no flag.
            registerReceiver(
                    updateReceiver,
                    new IntentFilter("UPDATE_ACTIVITY"),
                    RECEIVER_NOT_EXPORTED
            );
        } else {
            registerReceiver(updateReceiver, new IntentFilter("UPDATE_ACTIVITY"));
        }

        // This must run before onStart, which dereferences videoAnimView.
        initViews();

        // The browser targets MediaService within this package. connect is asynchronous, so the
        // connection is not yet established when onCreate returns.
        browser = new MediaBrowserCompat(
                this,
                new ComponentName(this, MediaService.class),
                new BrowserConnection(this, 1)
        );
        browser.connect();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ||
            newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The old view references point at the replaced layout. initViews re-reads every view
            // field before onStart uses videoAnimView again.
            setContentView(R.layout.activity_radio);
            initViews();
            onStart();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The visuals are refreshed from radioIndex first. syncServiceState then compares
        // radioIndex with startedIndex and updates startedIndex.
        Images.setImage(findViewById(R.id.foreground), getForegroundDrawable());
        videoView.playRawResource(getVideoResource());
        Images.setImage(findViewById(R.id.logo), getLogoDrawable());
        nameText.setText(getNameString());

        syncServiceState();
    }

    public final void initViews() {
        // Every view field is rebound here, and every resource is read from the radioIndex value
        // current at the time of the call.
        videoView = findViewById(R.id.video_view);
        Images.setImage(findViewById(R.id.foreground), getForegroundDrawable());
        videoView.setRawSource(getVideoResource(), new VideoStarter(22, this));
        Images.setImage(findViewById(R.id.logo), getLogoDrawable());
        nameText = findViewById(R.id.text_radio);
        nameText.setText(getNameString());

        loadingBar = findViewById(R.id.progress_bar);
        artworkView = findViewById(R.id.bt_play);
        videoAnimView =findViewById(R.id.video_anim);
        // The video_anim view must hold an AnimationDrawable, or this cast throws
        // ClassCastException.
        videoAnimDrawable = (AnimationDrawable) videoAnimView.getDrawable();
    }

    @Override
    public final void onStart() {
        super.onStart();
        findViewById(R.id.player_anim).startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
        findViewById(R.id.live_anim).startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha));
        // posting defers the runnable to the view's message queue. onStop posts the same class
        // with 1 in place of 0.
        videoAnimView.post(new VideoAnimation(this, 0));
    }

    @Override
    public final void onStop() {
        super.onStop();
        findViewById(R.id.player_anim).clearAnimation();
        findViewById(R.id.live_anim).clearAnimation();
        videoAnimView.post(new VideoAnimation(this, 1));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // The outer try covers unregisterReceiver, which throws if the receiver is not registered.
        // The inner try lets that unregister still run when releasing the player fails, including
        // when mediaPlayer is null.
        try {
            try {
                // The player is stopped, reset and then released. After release the player object
                // can no longer be used.
                videoView.mediaPlayer.stop();
                videoView.mediaPlayer.reset();
                videoView.mediaPlayer.release();
            } catch (Exception e) {
                // ignore player release errors
            }
            unregisterReceiver(updateReceiver);
        } catch (Exception e) {
            // ignore release errors
        }
        super.onDestroy();
    }

    // Restarts playback when the selected station changed
    public final void syncServiceState() {
        // This only acts when startedIndex differs from radioIndex. With no state, only play is
        // called. When playing or buffering, pause runs and then play. Any other state leaves
        // playback alone.
        if (AppConfig.startedIndex != AppConfig.radioIndex) {
            // getPlaybackState returns null until the controller has received any state from the
            // session.
            if (controller.getPlaybackState() == null) {
                controller.getTransportControls().play();
            } else if (controller.getPlaybackState().state == PlaybackState.STATE_PLAYING
                    || controller.getPlaybackState().state == PlaybackState.STATE_BUFFERING) {
                controller.getTransportControls().pause();
                controller.getTransportControls().play();
            }
        }
        // Updated in every case, so a second call with no change in radioIndex does nothing.
        AppConfig.startedIndex = AppConfig.radioIndex;
    }
}
