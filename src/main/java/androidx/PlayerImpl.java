/*
 * Models an engine's lifecycle. setSourceUri stops any current source and prepares the new one.
 * prepareMedia moves to buffering and queues message 0, carrying the URI, on the playback loop's
 * handler, and onLoaded ends the load as ready or as an I/O error. All playback state lives in
 * playerCore, and refresh reports playWhenReady and the state to the listeners after each change.
 * stop undoes preparation, and release also blocks any later prepare.
 */
package androidx;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.io.File;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the playback engine (ExoPlayer can't be had). A prepared source is buffering (2)
 * until the playback loop loads it on the main looper, then ready (3) with one window and one
 * audio track group; a missing local file fails to load. It renders nothing.
 */
public final class PlayerImpl {
    public final PlayerCore playerCore;
    public final TrackHolder trackHolder = new TrackHolder();
    public final CopyOnWriteArraySet<ListenerCallback> listeners = new CopyOnWriteArraySet<>();
    public final PlaybackEventBus eventBus = new PlaybackEventBus();
    /** Take the renderers' events while listenersEnabled. */
    public ListenerWrapper listenerA;
    public ListenerWrapper listenerB;
    public boolean listenersEnabled;
    /** Set once prepareMedia has handed the source to the core; cleared to hand it again. */
    public boolean playWhenReady;
    public Uri source;
    public float volume = 1.0F;
    public boolean released;

    public PlayerImpl(Context context) {
        // The loop is built once for the engine's life; its handler is what prepareMedia posts to
        // and stop clears.
        playerCore = new PlayerCore(new PlaybackLoop(this, context.getMainLooper()));
    }

    public void setListenersEnabled(boolean enabled) {
        listenersEnabled = enabled;
    }

    public void seekTo(long positionMs) {
        // Only the stored position changes; listeners are not told and nothing is reloaded.
        playerCore.position = positionMs;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        playerCore.playWhenReady = playWhenReady;
        refresh();
    }

    /** Hands the source to the core unless it has it, there is none, or the engine is released. */
    public void prepareMedia() {
        // The flag makes repeat calls do nothing until stop clears it, so one source is never
        // queued twice.
        if (playWhenReady || source == null || released) {
            return;
        }
        playWhenReady = true;
        // Buffering is set before the message is queued, so the refresh below reports 2; onLoaded
        // later moves it to 3, or to 1 on error.
        playerCore.state.playbackState = 2;
        playerCore.eventSource.handlerHolder.handler.obtainMessage(0, source).sendToTarget();
        refresh();
    }

    /** A new source (null: none) stops the old one and is prepared at once. */
    public void setSourceUri(Uri uri) {
        // Stopping first removes a load still queued for the old source, so it cannot complete
        // after the switch; a null uri leaves the engine idle.
        stop();
        source = uri;
        prepareMedia();
    }

    public void clearSource(Uri uri) {
        setSourceUri(uri);
    }

    public void refresh() {
        for (ListenerCallback listener : listeners) {
            // Reports the core's playWhenReady, not this class's prepare flag.
            listener.onPlayerStateChanged(playerCore.playWhenReady, playerCore.state.playbackState);
        }
    }

    /** Back to idle (1): the source stays and must be prepared again. */
    public void stop() {
        // Drops a queued load message, so onLoaded is never reached for a stopped source.
        playerCore.eventSource.handlerHolder.handler.removeMessages(0);
        playWhenReady = false;
        playerCore.prepared = false;
        playerCore.state.playbackState = 1;
        playerCore.state.timeline = new PlaybackTimeline();
        trackHolder.trackInfo = null;
        refresh();
    }

    public void release() {
        // Cleared before stop, so the refresh that stop sends already reports false.
        playerCore.playWhenReady = false;
        stop();
        // Set after stop has reset everything; from here on, prepareMedia returns at once, even
        // when called through setSourceUri.
        released = true;
    }

    void onLoaded(Uri uri) {
        String scheme = uri.getScheme();
        // A URI with no scheme or the file scheme is checked as a local path; any other scheme is
        // taken as loadable without a check.
        if ((scheme == null || scheme.equals("file")) && !new File(String.valueOf(uri.getPath())).exists()) {
            // The engine returns to idle, and state listeners hear of it before the error
            // listeners are told.
            stop();
            for (ListenerCallback listener : eventBus.listeners) {
                // Error listeners are a separate set from the state listeners, and they get no
                // player object, only the unknown-error and I/O codes.
                listener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
            return;
        }
        playerCore.state.timeline = new PlaybackTimeline(uri);
        trackHolder.trackInfo = new TrackInfo(new int[]{1}, new TrackGroupArray[]{new TrackGroupArray(new TrackGroup())});
        playerCore.prepared = true;
        // The timeline, track info and prepared flag are set before the state moves to 3, so
        // listeners told of ready see a loaded window.
        playerCore.state.playbackState = 3;
        refresh();
    }
}
