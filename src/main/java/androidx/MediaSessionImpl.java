/*
 * Stores the last playback state and metadata and broadcasts each change through a
 * RemoteCallbackList of controller callbacks. Controllers join and leave by binder through
 * register and unregister, the player pushes states through updatePlaybackState, and play and
 * pause are posted to the callback on its handler. setCallback must run before play, pause or
 * release, since those use handler and callback.
 */
package androidx;

import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$MediaSessionImpl;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * A media session: keeps the playback state the player publishes and tells it to every
 * registered controller callback; transport commands reach its callback on its handler.
 */
public final class MediaSessionImpl implements MediaSessionCompat$MediaSessionImpl, PlaybackStateReceiver {
    /**
     * Built once around this session, so every controller made from getSessionToken refers to the
     * same object.
     */
    public final MediaSessionCompat$Token token = new MediaSessionCompat$Token(this);
    /**
     * Holds callbacks by binder and drops those whose process dies, so broadcasts reach only live
     * controllers.
     */
    public final RemoteCallbackList callbacks = new RemoteCallbackList();
    public int flags;
    public boolean active;
    public SessionCallback callback;
    public Handler handler;
    public PlaybackStateCompat state;
    public MediaMetadataCompat metadata;

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /** Sets the callback that transport commands reach, and the handler they run on. */
    public void setCallback(SessionCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public MediaSessionCompat$Token getSessionToken() {
        return token;
    }

    /** Releases the session: pending commands are dropped and callbacks told it is destroyed. */
    public void release() {
        // Drops every pending message and callback on this handler, including posted play and
        // pause commands, before callbacks hear of the end.
        handler.removeCallbacksAndMessages(null);
        tell(2);
        // kill unregisters every callback after they were told, so later tell calls reach no one.
        callbacks.kill();
    }

    @Override
    public PlaybackStateCompat getPlaybackState() {
        return state;
    }

    @Override
    public void updatePlaybackState(PlaybackStateCompat playbackState) {
        // Stored before broadcasting, so getPlaybackState already returns the state each callback
        // receives.
        state = playbackState;
        tell(3);
    }

    public void setMetadata(MediaMetadataCompat mediaMetadata) {
        metadata = mediaMetadata;
        tell(4);
    }

    /** Tells every controller callback that the session ended (2), its state (3) or its metadata (4). */
    public void tell(int change) {
        // beginBroadcast takes a snapshot of the list; finishBroadcast has to follow before
        // another broadcast can begin.
        int count = callbacks.beginBroadcast();
        for (int i = 0; i < count; i++) {
            MediaControllerCallback callback = (MediaControllerCallback) callbacks.getBroadcastItem(i);
            try {
                if (change == 2) {
                    callback.onSessionDestroyed();
                } else if (change == 3) {
                    callback.onPlaybackStateChanged(state);
                } else {
                    callback.onMetadataChanged(metadata);
                }
            } catch (RemoteException ignored) {
                // A callback in a process that died; the list drops it.
            }
        }
        callbacks.finishBroadcast();
    }

    /** Registers a controller callback by its binder: local ones directly, others by proxy. */
    public void register(IBinder binder) {
        callbacks.register(MediaControllerCallback.asInterface(binder));
    }

    public void unregister(IBinder binder) {
        callbacks.unregister(MediaControllerCallback.asInterface(binder));
    }

    public void play() {
        // The command runs on the handler's thread after this call returns, in the order play and
        // pause were posted.
        handler.post(callback::onPlay);
    }

    public void pause() {
        handler.post(callback::onPause);
    }
}
