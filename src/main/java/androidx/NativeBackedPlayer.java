/*
 * Wraps one MediaPlayer in a state machine whose state field mirrors the player's, guarding each
 * call so only legal transitions reach the MediaPlayer. Loading resets the player, sets the source
 * and prepares asynchronously; the MediaPlayer callbacks update state first, then forward to
 * listenerMux. A start during preparation is remembered and run once prepared. After release no
 * call reaches the MediaPlayer and positions read 0.
 */
package androidx;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * MediaController on the platform MediaPlayer. It follows the MediaPlayer's state, so each call
 * acts only where the MediaPlayer allows it and any other call does nothing. A source loads (and
 * prepares) as soon as it is set; the fallback source loads when no source is set.
 */
public final class NativeBackedPlayer implements MediaController, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    /**
     * PREPARED through COMPLETED are contiguous (2 to 6), so the range checks below cover every
     * state in which the player holds prepared media.
     */
    public static final int IDLE = 0, PREPARING = 1, PREPARED = 2, STARTED = 3, PAUSED = 4, STOPPED = 5,
            COMPLETED = 6, ERROR = 7, RELEASED = 8;

    public final Context context;
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Must be set before the first load, since every MediaPlayer callback forwards to it.
     */
    public ListenerCallback listenerMux;
    public Uri source;
    public int state = IDLE;
    /**
     * Set by start() while PREPARING and cleared only by stop and reset.
     */
    public boolean startWhenPrepared;
    /**
     * Remembered volume, reapplied on each start, so mute() lasts only until the next start.
     */
    public float leftVolume = 1.0F;
    public float rightVolume = 1.0F;

    public NativeBackedPlayer(Context context) {
        this.context = context;
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    /** A source that fails to load is reported as an error, after the current call, as a device would. */
    public void load(Uri uri) {
        // reset returns the MediaPlayer to idle from any state, which setDataSource requires.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(context, uri);
            state = PREPARING;
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // ERROR is set at once, so calls made before the posted error arrives find nothing to
            // act on.
            state = ERROR;
            new Handler(Looper.getMainLooper()).post(() -> onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN,
                    MediaPlayer.MEDIA_ERROR_IO));
        }
    }

    @Override
    public void setSource(Uri uri) {
        if (state != RELEASED) {
            source = uri;
            // A non-null source blocks setFallbackSource until reset clears it; null unloads
            // instead.
            if (uri != null) {
                load(uri);
            } else {
                reset();
            }
        }
    }

    @Override
    public void setFallbackSource(Uri uri) {
        if (state != RELEASED && source == null) {
            // The fallback is not recorded as source, so each later fallback call loads again.
            load(uri);
        }
    }

    @Override
    public void reset() {
        if (state != RELEASED) {
            // MediaPlayer.reset is legal in every state but released, so no other check is needed.
            mediaPlayer.reset();
            state = IDLE;
            source = null;
            startWhenPrepared = false;
        }
    }

    @Override
    public void prepareAsync() {
        // Only a stopped player still holds a source to prepare again; IDLE and ERROR have none,
        // and the other states are prepared or preparing.
        if (state == STOPPED) {
            state = PREPARING;
            mediaPlayer.prepareAsync();
        }
    }

    @Override
    public void prepare() {
        if (state == STOPPED) {
            try {
                mediaPlayer.prepare();
                state = PREPARED;
            } catch (IOException e) {
                // A synchronous failure goes through onError at once, which sets ERROR and tells
                // listenerMux.
                onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    /** Plays at the set volume, which also ends mute(). */
    @Override
    public void start() {
        // The states from which MediaPlayer.start is legal; after COMPLETED it replays from the
        // beginning.
        if (state == PREPARED || state == PAUSED || state == COMPLETED) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
            mediaPlayer.start();
            state = STARTED;
        } else if (state == PREPARING) {
            // Deferred: onPrepared calls start again once preparation ends.
            startWhenPrepared = true;
        }
    }

    @Override
    public void pause() {
        if (state == STARTED) {
            mediaPlayer.pause();
            state = PAUSED;
        }
    }

    @Override
    public void stop() {
        startWhenPrepared = false;
        // MediaPlayer.stop is not legal while preparing, so the pending load is abandoned through
        // reset, which also forgets source.
        if (state == PREPARING) {
            reset();
        } else if (state >= PREPARED && state <= COMPLETED) {
            mediaPlayer.stop();
            state = STOPPED;
        }
    }

    @Override
    public void release() {
        if (state != RELEASED) {
            mediaPlayer.release();
            state = RELEASED;
        }
    }

    @Override
    public boolean isPlaying() {
        return state == STARTED;
    }

    @Override
    public long getCurrentPosition() {
        // Outside the prepared range there is no position to read; example: while PREPARING or
        // after release this returns 0.
        return state >= PREPARED && state <= COMPLETED ? mediaPlayer.getCurrentPosition() : 0L;
    }

    @Override
    public long getDuration() {
        return state >= PREPARED && state <= COMPLETED ? mediaPlayer.getDuration() : 0L;
    }

    @Override
    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (state == STARTED) {
            // In any other state the value is only stored and applied by the next start.
            mediaPlayer.setVolume(left, right);
        }
    }

    @Override
    public void mute() {
        if (state != RELEASED && state != ERROR) {
            // Writes straight to the MediaPlayer without touching the stored volume, which start
            // or setVolume while STARTED brings back.
            mediaPlayer.setVolume(0.0F, 0.0F);
        }
    }

    @Override
    public void setListenerMux(ListenerCallback listenerMux) {
        this.listenerMux = listenerMux;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before start so the guarded start() accepts it; listeners then hear prepared with
        // isPlaying already true after an auto-start.
        state = PREPARED;
        if (startWhenPrepared) {
            start();
        }
        listenerMux.onPrepared(mp);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        state = ERROR;
        // The return value tells MediaPlayer whether the error was handled; a false return makes
        // it call onCompletion too.
        return listenerMux.onError(mp, what, extra);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // COMPLETED keeps the media prepared, so start replays it without loading again.
        state = COMPLETED;
        listenerMux.onCompletion(mp);
    }
}
