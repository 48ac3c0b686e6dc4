/*
 * Tests reach a station's screen by clicks, then act as a user, a widget, the audio system or a
 * remote controller would. They check the state reported by the service's media controller, the
 * shadow MediaPlayer behind its player, the widget and the notification. The helpers walk into
 * service fields to find the current MediaPlayer, which is replaced when the station changes, so
 * player() must be called again after such a step. settle delivers queued work and then lets
 * AppHost's 100 ms preparation delay pass.
 */
package rdr.virtues.ag.appradio.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.AppConfig;
import androidx.MediaActivity;
import androidx.MediaControllerCallback;
import androidx.NativeBackedPlayer;
import androidx.PlaybackHolder;
import androidx.PlaybackNotification;
import androidx.ReporterRegistry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import rdr.virtues.ag.appradio.pro.service.MediaService;
import rdr.virtues.ag.appradio.pro.view.widget.WidgetSimple;

/** Playback from the app's start: screen, browser, service, session, player, and back. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * Each station's stream is this base plus a station key; when the primary fails, the key with
     * "2" appended is used, as the fallback test shows.
     */
    private static final String STREAM = "http://localhost:8000/";
    /**
     * Set by reach; service(), player() and act all need it, so each test calls reach first.
     */
    private AppHost host;

    /** Main, then (unless 0) a station's Radio screen from the menu. */
    private MediaActivity reach(int station) {
        // A station of 0 stays on the main screen; either way the cast requires the screen reached
        // to be a MediaActivity.
        host = new AppHost();
        host.pass(4990);
        if (station != 0) {
            host.click(R.id.bt_menu);
            host.click(station);
        }
        return (MediaActivity) host.top();
    }

    /**
     * Returns the single MediaService instance that AppHost created and bound.
     */
    private MediaService service() {
        return host.service.get();
    }

    /**
     * The state as read through the service's media controller, as opposed to the screen's own
     * copy in lastState.
     */
    private int state() {
        return service().mediaController.controller.getPlaybackState().state;
    }

    /**
     * Walks the service's player chain down to the Android MediaPlayer; it throws
     * ClassCastException if the current player is not a NativeBackedPlayer inside a
     * PlaybackHolder.
     */
    private ShadowMediaPlayer player() {
        PlaybackHolder holder = (PlaybackHolder) service().mediaController.player.player;
        return shadowOf(((NativeBackedPlayer) holder.controller).mediaPlayer);
    }

    /** As a widget or notification button does. */
    private void act(String action) {
        // Robolectric only queues the start; AppHost's follow turns it into onStartCommand.
        host.app.startService(new Intent(host.app, MediaService.class).setAction(action));
        settle();
    }

    /**
     * pass(0) delivers the start and runs due tasks; pass(100) then lets the shadow player finish
     * preparing.
     */
    private void settle() {
        host.pass(0);
        host.pass(100);
    }

    /**
     * Gives the resource id the view's drawable was created from, so icons can be compared against
     * R.drawable ids.
     */
    private static int shown(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playButtonPlaysTheStationThenStops() {
        MediaActivity radio = reach(R.id.bt_radio_serraazul);
        // Right after the click, before the 100 ms preparation, the screen reports state 6 with
        // the loading bar showing and the station's stream already set.
        host.click(R.id.bt_play);
        assertEquals(6, radio.lastState.state);
        assertEquals(View.VISIBLE, radio.loadingBar.getVisibility());
        assertEquals(Uri.parse(STREAM + "serraazul"), player().getSourceUri());
        // Once prepared, the state is 3, the bar is gone, the pause icon shows, the player runs at
        // full volume and the widget also holds 3.
        host.pass(100);
        assertEquals(3, radio.lastState.state);
        assertEquals(View.GONE, radio.loadingBar.getVisibility());
        assertEquals(R.drawable.ic_pause, shown(radio.artworkView));
        assertTrue(player().isReallyPlaying());
        assertEquals(1.0F, player().getLeftVolume(), 0);
        assertEquals(3, WidgetSimple.state);
        AudioManager audio = host.app.getSystemService(AudioManager.class);
        // The listener from the last focus request is the service's own handler; calling it with
        // AUDIOFOCUS_LOSS stands in for another app taking focus.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        assertSame(service().audioFocusHandler, focus);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        host.pass(0);
        assertEquals(2, radio.lastState.state);
        host.click(R.id.bt_play);
        host.pass(100);
        assertEquals(3, radio.lastState.state);
        // While playing, a click pauses within the click's own follow, with no preparation delay.
        host.click(R.id.bt_play);
        assertEquals(2, radio.lastState.state);
        assertEquals(R.drawable.ic_play, shown(radio.artworkView));
        assertFalse(player().isReallyPlaying());
    }

    @Test
    public void otherStationRestartsPlaybackAndMainGoesBackWhilePlaying() {
        reach(R.id.bt_radio_serraazul);
        host.click(R.id.bt_play);
        host.pass(100);
        // The first player's shadow is kept, because player() returns the new one after the
        // station change.
        ShadowMediaPlayer first = player();
        host.click(R.id.bt_menu);
        host.click(R.id.bt_radio_rioclaro);
        host.pass(100);
        assertEquals(3, state());
        // The first MediaPlayer is released (END) rather than reused for the new stream.
        assertEquals(ShadowMediaPlayer.State.END, first.getState());
        assertEquals(Uri.parse(STREAM + "rioclaro"), player().getSourceUri());
        // A back press on the main screen while a station plays does not finish it.
        Activity main = host.screens.get(0).get();
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void widgetStepsWithWrapAroundAndFollowsEveryState() {
        MediaActivity radio = reach(R.id.bt_radio_valedaserra);
        AppWidgetManager manager = AppWidgetManager.getInstance(host.app);
        // createWidget runs WidgetSimple's update on the widget_simple layout; getViewFor gives
        // that view so its buttons can be clicked.
        int id = shadowOf(manager).createWidget(WidgetSimple.class, R.layout.widget_simple);
        View widget = shadowOf(manager).getViewFor(id);
        TextView name = widget.findViewById(R.id.widget_name);
        assertEquals("Vale da Serra", name.getText().toString());
        // Vale da Serra is index 0, so previous wraps around to index 2 (Rio Claro), and next then
        // wraps from 2 back to 0.
        widget.findViewById(R.id.widget_previous).performClick();
        settle();
        assertEquals(2, AppConfig.radioIndex);
        assertEquals(Uri.parse(STREAM + "rioclaro"), player().getSourceUri());
        assertEquals("Rio Claro", name.getText().toString());
        // The open Radio screen follows the widget's step and shows the new station's name.
        assertEquals("Rio Claro", ((TextView) radio.findViewById(R.id.text_radio)).getText().toString());
        assertEquals(R.drawable.ic_pause, shown(widget.findViewById(R.id.widget_play)));
        widget.findViewById(R.id.widget_next).performClick();
        settle();
        assertEquals(0, AppConfig.radioIndex);
        // A play click while playing pauses, with no preparation, so pass(0) is enough.
        widget.findViewById(R.id.widget_play).performClick();
        host.pass(0);
        assertEquals(2, state());
        assertEquals(R.drawable.ic_play, shown(widget.findViewById(R.id.widget_play)));
        // The service answers the widget update with a broadcast whose "ID" extra is 2 in this
        // paused state.
        act("android.appwidget.action.APPWIDGET_UPDATE");
        List<Intent> sent = shadowOf(host.app).getBroadcastIntents();
        assertEquals(2, sent.get(sent.size() - 1).getIntExtra("ID", 0));
    }

    /**
     * Registers a package signed with a certificate made from the string's bytes; onGetRoot
     * decides each root from these name and signature pairs.
     */
    private void install(String name, String certificate) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.signatures = new Signature[] {new Signature(certificate.getBytes())};
        shadowOf(host.app.getPackageManager()).installPackage(info);
    }

    @Test
    public void browserRootsChildrenAndRefusedFocus() {
        assertEquals("__ROOT__", reach(0).browser.root.rootId);
        String listed = "radio-media-client-release-certificate";
        // p.platform shares the "android" signature and gets the full root, and so does the listed
        // client name with the listed certificate. p.listed has that same certificate under
        // another name and gets the empty root, and so does the unknown p.x, which matches the
        // expected concatenation.
        install("android", "platform");
        install("p.platform", "platform");
        install("rdr.virtues.ag.appradio.mediaclient", listed);
        install("p.listed", listed);
        MediaService service = service();
        String roots = "";
        for (String name : new String[] {"p.platform", "rdr.virtues.ag.appradio.mediaclient", "p.listed", "p.x"}) {
            roots += service.onGetRoot(name, 10100).rootId;
        }
        assertEquals("__ROOT____ROOT____EMPTY_ROOT____EMPTY_ROOT__", roots);
        // The child list holds only the current station, with media id "0" and the station's name
        // as its title.
        List children = service.binder.loadChildren();
        MediaDescriptionCompat item = ((MediaBrowserCompat$MediaItem) children.get(0)).description;
        assertEquals("1 0 " + AppConfig.data.radios.get(AppConfig.radioIndex).name, children.size() + " " + item.mediaId + " " + item.title);
        // With nothing played yet, the widget update leaves WidgetSimple.state at 0.
        act("android.appwidget.action.APPWIDGET_UPDATE");
        assertEquals(0, WidgetSimple.state);
        AudioManager audio = host.app.getSystemService(AudioManager.class);
        // When the next focus request fails, a start with action "3" returns START_NOT_STICKY and
        // the service stops itself.
        shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(new Intent("3"), 0, 1));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void notificationWhilePlayingInterruptionsPauseTaskRemovalTearsDown() {
        reach(R.id.bt_radio_valedaserra);
        // From the Vale da Serra screen, action "3" leads to a notification titled with the
        // station whose first action reads "Pausar".
        act("3");
        NotificationManager notifications = host.app.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(notifications).getNotification(PlaybackNotification.ID);
        assertEquals("Vale da Serra", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Pausar", shown.actions[0].title.toString());
        // The noisy-audio broadcast and a ringing phone-state broadcast must each leave state 2;
        // act("3") is repeated after each, so both interruptions meet the same starting point.
        Runnable[] interruptions = {
            () -> host.app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)),
            () -> host.app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING))};
        for (Runnable interruption : interruptions) {
            interruption.run();
            host.pass(0);
            assertEquals(2, state());
            act("3");
        }
        // This shadow is kept because task removal releases the player (END), removes the
        // notification and sets the widget state to 1.
        ShadowMediaPlayer playing = player();
        service().onTaskRemoved(null);
        host.pass(0);
        assertEquals(ShadowMediaPlayer.State.END, playing.getState());
        assertNull(shadowOf(notifications).getNotification(PlaybackNotification.ID));
        assertEquals(1, WidgetSimple.state);
    }

    @Test
    public void failingStreamFallsBackToSecondaryOnceThenErrors() {
        reach(R.id.bt_radio_valedaserra);
        // addException makes setting this URI throw IOException; the service switches to the "2"
        // stream and still reaches state 3.
        ShadowMediaPlayer.addException(DataSource.toDataSource(STREAM + "valedaserra"), new IOException());
        act("3");
        assertEquals(3, state());
        assertEquals(Uri.parse(STREAM + "valedaserra2"), player().getSourceUri());
        ShadowMediaPlayer.addException(DataSource.toDataSource(STREAM + "valedaserra2"), new IOException());
        // With both streams throwing, two more actions are needed before the state becomes 7.
        act("3");
        act("3");
        assertEquals(7, state());
    }

    @Test
    public void controllerCallbacksCrossProcessesThroughTheProxy() {
        reach(R.id.bt_radio_valedaserra);
        List<Integer> calls = new ArrayList<>();
        // Stands in for a controller callback in another process: it checks the interface token,
        // records each transaction code and, for code 3 whose data starts with 1, also records the
        // next int. The expected list therefore mixes codes with values read after a code 3.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(MediaControllerCallback.DESCRIPTOR);
                calls.add(code);
                if (code == 3 && data.readInt() == 1) {
                    calls.add(data.readInt());
                }
                return true;
            }
        };
        // The binder is registered on the session, so the calls recorded come from the action, the
        // reporter send and onDestroy, in that order.
        service().mediaSessionHolder.session.register(remote);
        act("3");
        ReporterRegistry.sender.send("Vale da Serra", null, STREAM, null);
        service().onDestroy();
        assertEquals(List.of(3, 6, 3, 3, 4, 3, 1, 2), calls);
    }
}
