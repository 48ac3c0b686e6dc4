/*
 * A surface that owns one MediaPlayer and registers itself as its own surface callback.
 * setRawSource must be called first: it creates the player, stores the prepared listener and plays
 * the resource, and after that playRawResource switches videos. The surface holder is kept in
 * display, so a video loaded before or after the surface exists still draws on it.
 */
package rdr.virtues.ag.appradio.pro.view.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface that plays a raw video resource with its own media player.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback {

    public MediaPlayer mediaPlayer;
    public MediaPlayer.OnPreparedListener preparedListener;
    public SurfaceHolder display;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setRawSource(int resId, MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
        mediaPlayer = new MediaPlayer();
        playRawResource(resId);
    }

    /** Switches the player to the raw video resId, started again by the prepared listener. */
    public void playRawResource(int resId) {
        // reset returns the player to the idle state that setDataSource needs, so switching away
        // from a playing video works.
        mediaPlayer.reset();
        mediaPlayer.setDisplay(display);
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse("android.resource://" + getContext().getPackageName() + "/" + resId));
        } catch (java.io.IOException e) {
            // A failed source becomes an unchecked exception, so callers need no try block.
            throw new IllegalStateException(e);
        }
        mediaPlayer.setOnPreparedListener(preparedListener);
        // Asynchronous: playback begins only when the stored prepared listener calls start.
        mediaPlayer.prepareAsync();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        display = holder;
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Later loads call setDisplay with null until a new surface is created.
        display = null;
    }
}
