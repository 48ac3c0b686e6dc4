/*
 * Drives the radio player's controller, its PlayerImpl owner and ExoBackedPlayer under
 * Robolectric. The tests set track data, repeat modes and listeners by writing straight into the
 * player's fields. Each test instance builds its own controller from a new PlayerOptions. Most
 * effects appear only after idleMainLooper runs the work the code under test posted to the main
 * thread. Two counters record how often the callback's listener and player hooks fire, so a test
 * can check how many notifications and failures a sequence caused.
 */
package androidx;

import static com.devbrackets.android.exomedia.ExoMedia$RendererType.AUDIO;
import static com.devbrackets.android.exomedia.ExoMedia$RendererType.VIDEO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.net.Uri;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerModesTest {
    /**
     * Counts calls to the callback's listener hook; JUnit makes a new instance per test, so each
     * test starts at zero.
     */
    private int told;
    /**
     * Counts calls to the callback's player hook, which an unreachable file URI reaches once.
     */
    private int failed;
    private final RadioPlayerController controller =
            new RadioPlayerController(RuntimeEnvironment.getApplication(), new PlayerOptions());
    /**
     * The controller's owner is cast to PlayerImpl so tests can read and set the player state the
     * controller answers from.
     */
    private final PlayerImpl player = (PlayerImpl) controller.owner;
    private final Uri uri = Uri.parse("http://localhost/s");

    /**
     * Each call builds a distinct callback chain with both hooks wired to the counters; the
     * listener-swap test relies on getting two different instances.
     */
    private ListenerCallback callback() {
        ListenerCallback callback = new ListenerCallback(new PlaybackHolderCallback(new PlaybackHolder()));
        callback.listener = () -> told++;
        callback.player = () -> failed++;
        return callback;
    }

    @Test
    public void tracksAndTimeline() {
        // Before any URI is set, both queries return null rather than an empty result.
        assertNull(controller.getAvailableTrackGroups());
        assertNull(controller.getCurrentTimeline());
        controller.setListener(callback());
        controller.setUri(uri);
        // The timeline exists only once the main looper has run the preparation that setUri
        // posted.
        idleMainLooper();
        assertNotNull(controller.getCurrentTimeline());
        TrackGroup audio = new TrackGroup();
        TrackGroup video = new TrackGroup();
        TrackGroupArray[] groupsByRenderer = {new TrackGroupArray(new TrackGroup()), new TrackGroupArray(audio),
                new TrackGroupArray(new TrackGroup()), new TrackGroupArray(video)};
        // Of the four renderer slots, only the groups at indexes 1 and 3 appear in the result,
        // under AUDIO and VIDEO; the other two arrays are left out, as the assertions below
        // require.
        player.trackHolder.trackInfo = new TrackInfo(new int[] {2, 1, 7, 1}, groupsByRenderer);
        Map groups = controller.getAvailableTrackGroups();
        // Comparing keySet as a list also fixes the order, so the map must yield AUDIO before
        // VIDEO.
        assertEquals(List.of(AUDIO, VIDEO), new ArrayList<>(groups.keySet()));
        assertArrayEquals(new TrackGroup[] {audio, video}, ((TrackGroupArray) groups.get(AUDIO)).trackGroups);
        // A repeat mode of 5 written straight into the core makes the timeline query throw
        // IllegalStateException.
        player.playerCore.repeatMode = 5;
        assertThrows(IllegalStateException.class, controller::getCurrentTimeline);
    }

    @Test
    public void uriPreparedResetAndListenerSwap() {
        ListenerCallback callback = callback();
        // The second setListener replaces the first, so only the last callback remains in both the
        // player's set and the event bus's set.
        controller.setListener(callback());
        controller.setListener(callback);
        assertEquals(Set.of(callback), player.listeners);
        assertEquals(Set.of(callback), player.eventBus.listeners);
        // A seek made before any source is dropped, because setUri puts the core position back to
        // 0.
        player.seekTo(500);
        controller.setUri(uri);
        assertEquals(0, player.playerCore.position);
        assertFalse(controller.isPrepared());
        idleMainLooper();
        assertTrue(controller.isPrepared() && callback.prepared);
        // resetPlayback returns false until the player has stopped, and true afterwards; the
        // successful reset clears both the prepared and the stopped flags on the callback.
        assertFalse(controller.resetPlayback());
        player.stop();
        callback.stopped = true;
        assertTrue(controller.resetPlayback());
        assertFalse(callback.prepared || callback.stopped);
        idleMainLooper();
        // By now the listener hook has fired twice, across the first preparation and the one after
        // the reset.
        assertEquals(2, told);
        // A file URI that does not exist reaches the player hook exactly once, after the looper
        // runs.
        controller.setUri(Uri.parse("file:///none"));
        idleMainLooper();
        assertEquals(1, failed);
    }

    @Test
    public void repeatModeChangeNotifiesOnce() {
        List<Integer> modes = new ArrayList<>();
        player.playerCore.listeners.add(modes::add);
        // Asking for the same mode twice gives one listener notification, and the new mode is
        // copied to the event source.
        controller.changeRepeatMode(2);
        controller.changeRepeatMode(2);
        idleMainLooper();
        assertEquals(List.of(2), modes);
        assertEquals(2, player.playerCore.eventSource.repeatMode);
    }

    @Test
    public void connectionFailureOnMainHandler() {
        PlayerService service = new PlayerService();
        SessionKey key = new SessionKey();
        ApiConnection connection = new ApiConnection();
        service.connectionMap.put(key, connection);
        ConnectionResult result = new ConnectionResult(7);
        // Only the controller whose key is in the service's connectionMap delivers the failure;
        // the one with a fresh key leaves that map's connection untouched.
        new RadioPlayerController(service, null, key).onConnectionFailed(result);
        new RadioPlayerController(service, null, new SessionKey()).onConnectionFailed(result);
        // Delivery goes through a post to the main thread, so the failure is still null until the
        // looper idles.
        assertNull(connection.failure);
        idleMainLooper();
        assertSame(result, connection.failure);
    }

    @Test
    public void exoBackedPlayerPlaysOncePrepared() {
        ExoBackedPlayer exo = new ExoBackedPlayer(RuntimeEnvironment.getApplication());
        exo.setListenerMux(callback());
        // After reset, setFallbackSource prepares through the main looper and tells the listener
        // once.
        exo.reset();
        exo.setFallbackSource(uri);
        idleMainLooper();
        assertEquals(1, told);
        // start after preparation makes isPlaying true at once.
        exo.start();
        assertTrue(exo.isPlaying());
        // After release, a new setSource neither plays nor notifies: told stays at 1.
        exo.release();
        exo.setSource(uri);
        idleMainLooper();
        assertFalse(exo.isPlaying());
        assertEquals(1, told);
    }
}
