/*
 * Callback contract a session uses to reach controllers; DESCRIPTOR ties a binder to this
 * interface, so asInterface returns the same object for an in-process callback and wraps any other
 * binder in a proxy.
 */
package androidx;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * What a media session tells its controllers. Across processes it goes over a binder, with
 * MediaControllerCallbackProxy on the session's side.
 */
public interface MediaControllerCallback extends IInterface {
    /**
     * Must match the descriptor the callback's binder was attached with, or queryLocalInterface
     * returns null and a proxy is built even in this process.
     */
    String DESCRIPTOR = "android.support.v4.media.session.IMediaControllerCallback";

    void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) throws RemoteException;

    void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) throws RemoteException;

    void onSessionDestroyed() throws RemoteException;

    /** The callback behind a binder: the object itself when in this process, else a proxy. */
    static MediaControllerCallback asInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local != null) {
            return (MediaControllerCallback) local;
        }
        // A fresh proxy per call; remote is the binder its calls go through.
        MediaControllerCallbackProxy proxy = new MediaControllerCallbackProxy();
        proxy.remote = binder;
        return proxy;
    }
}
