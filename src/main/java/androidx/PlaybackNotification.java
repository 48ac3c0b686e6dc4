/*
 * Creates its channel on O and later, attaches itself as a callback binder and registers with a
 * controller of the service's session, so session broadcasts drive the one notification numbered
 * ID. Each playback state rebuilds the notification from scratch; a stopped state or the session's
 * end cancels it. The service must be a BrowserService, since its token is read through a cast.
 */
package androidx;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import rdr.virtues.ag.appradio.pro.R;
import rdr.virtues.ag.appradio.pro.view.widget.WidgetSimple;

/**
 * The playback notification, a callback of the media service's session: it shows the station
 * with pause while buffering or playing and with play otherwise, and goes away when the player
 * stops, the session ends or remove() is called.
 */
public final class PlaybackNotification extends Binder implements MediaControllerCallback {
    public static final int ID = 1;
    /**
     * Channel id used both when creating the channel and by every builder on O and later.
     */
    public static final String CHANNEL = "playback";

    public final Service service;
    public final NotificationManager manager;
    public final SessionController controller;

    public PlaybackNotification(Service service) {
        this.service = service;
        manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance posts without sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, service.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW));
        }
        // Attaching under DESCRIPTOR lets MediaControllerCallback.asInterface return this object
        // itself for its binder, not a proxy.
        attachInterface(this, DESCRIPTOR);
        controller = new SessionController(service, ((BrowserService) service).sessionToken);
        controller.registerCallback(this);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
        // Stopped cancels instead of posting, and any later state posts a fresh notification.
        if (playbackStateCompat.state == PlaybackState.STATE_STOPPED) {
            manager.cancel(ID);
            return;
        }
        // Buffering counts as playing, so the pause action and the ongoing flag show while the
        // stream loads.
        boolean playing = playbackStateCompat.state == PlaybackState.STATE_PLAYING
                || playbackStateCompat.state == PlaybackState.STATE_BUFFERING;
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(service, CHANNEL) : new Notification.Builder(service);
        // The title comes from the current radio in AppConfig, not session metadata; the action
        // sends the same service intent for play and pause, only the icon and label change.
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(AppConfig.data.radios.get(AppConfig.radioIndex).name)
                .setOngoing(playing)
                .addAction(playing ? R.drawable.ic_pause : R.drawable.ic_play,
                        service.getString(playing ? R.string.nav_pause : R.string.nav_play),
                        WidgetSimple.serviceAction(service, "3"));
        if (playing) {
            builder.setContentText(service.getString(R.string.string_playing));
        }
        // The same ID every time, so this replaces the notification instead of adding another.
        manager.notify(ID, builder.build());
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
        // The notification shows the station, not the metadata.
    }

    @Override
    public void onSessionDestroyed() {
        manager.cancel(ID);
    }

    /** Removes the notification and stops following the session. */
    public void remove() {
        // Unregistering before cancelling keeps a later broadcast from posting the notification
        // again.
        controller.unregisterCallback(this);
        manager.cancel(ID);
    }
}
