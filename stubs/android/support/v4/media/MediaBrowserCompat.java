package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat$Token;

import androidx.BrowserBinder;
import androidx.BrowserConnection;
import androidx.BrowserRoot;

/**
 * Stand-in for the media-compat library's media browser: binds a media browser service, connects
 * to it with this app's package name, and hands the session token it is given to its connection
 * callback.
 */
public final class MediaBrowserCompat implements ServiceConnection {
    public final Context context;
    public final ComponentName component;
    public final BrowserConnection callback;
    /** The service's binder while bound, and the root it granted. */
    public BrowserBinder service;
    public BrowserRoot root;

    public MediaBrowserCompat(Context context, ComponentName component, BrowserConnection callback) {
        this.context = context;
        this.component = component;
        this.callback = callback;
    }

    /** Connects: binds the service, which is created if needed. */
    public void connect() {
        // Unlike the library, which throws IllegalStateException when connect is called while not
        // disconnected, this binds again on every call.
        context.bindService(new Intent("android.media.browse.MediaBrowserService").setComponent(component), this, Context.BIND_AUTO_CREATE);
    }

    /** Disconnects from the service and unbinds it. */
    public void disconnect() {
        if (service != null) {
            service.disconnect(this);
            service = null;
        }
        context.unbindService(this);
    }

    /** Called by the service once connected, with the granted root and the session token. */
    public void onConnected(BrowserRoot root, MediaSessionCompat$Token token) {
        this.root = root;
        callback.onConnected(token);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = (BrowserBinder) binder;
        service.connect(this, context.getPackageName());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
