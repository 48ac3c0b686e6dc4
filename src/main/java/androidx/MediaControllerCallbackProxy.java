/*
 * Sends media controller callbacks to a remote binder. Each method packs its arguments into a
 * Parcel behind the callback interface token and calls transact with its own code and no reply
 * parcel. remote must be set before any callback. Each Parcel is recycled in a finally block, so
 * it goes back to the pool even when transact throws.
 */
package androidx;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * Binder proxy that forwards media controller callbacks as one-way transactions.
 */
public final class MediaControllerCallbackProxy implements MediaControllerCallback {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.v4.media.session.IMediaControllerCallback");
            // A nullable argument is sent as a 1 followed by its parcel form, or as a lone 0 for
            // null, so the receiver reads the marker before unparcelling.
            if (mediaMetadataCompat != null) {
                data.writeInt(1);
                mediaMetadataCompat.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Flag 1 is IBinder.FLAG_ONEWAY, so the call returns without waiting for the remote
            // side.
            this.remote.transact(4, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.v4.media.session.IMediaControllerCallback");
            if (playbackStateCompat != null) {
                data.writeInt(1);
                playbackStateCompat.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(3, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final void onSessionDestroyed() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.v4.media.session.IMediaControllerCallback");
            this.remote.transact(2, data, null, 1);
        } finally {
            data.recycle();
        }
    }
}
