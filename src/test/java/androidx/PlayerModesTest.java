package androidx;

import static com.devbrackets.android.exomedia.ExoMedia$RendererType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import com.google.android.exoplayer2.source.*;
import com.google.android.gms.common.ConnectionResult;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PlayerModesTest {
    int told, failed;
    RadioPlayerController c = new RadioPlayerController(RuntimeEnvironment.getApplication(), new PlayerOptions());
    PlayerImpl p = (PlayerImpl) c.owner;
    Uri uri = Uri.parse("http://localhost/s");

    ListenerCallback callback() {
        ListenerCallback l = new ListenerCallback(new PlaybackHolderCallback(new PlaybackHolder()));
        l.listener = () -> told++;
        l.player = () -> failed++;
        return l;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tracksAndTimeline() {
        assertNull(c.getAvailableTrackGroups());
        assertNull(c.getCurrentTimeline());
        c.setListener(callback());
        c.setUri(uri);
        idle();
        assertNotNull(c.getCurrentTimeline());
        TrackGroup a = new TrackGroup(), b = new TrackGroup();
        p.trackHolder.trackInfo = new TrackInfo(new int[]{2, 1, 7, 1}, new TrackGroupArray[]{new TrackGroupArray(
                new TrackGroup()), new TrackGroupArray(a), new TrackGroupArray(new TrackGroup()), new TrackGroupArray(b)});
        Map m = c.getAvailableTrackGroups();
        assertEquals(List.of(AUDIO, VIDEO), new ArrayList<>(m.keySet()));
        assertArrayEquals(new TrackGroup[]{a, b}, ((TrackGroupArray) m.get(AUDIO)).B);
        p.playerCore.repeatMode = 5;
        assertThrows(IllegalStateException.class, c::getCurrentTimeline);
    }

    @Test
    public void uriPreparedResetAndListenerSwap() {
        ListenerCallback l = callback();
        c.setListener(callback());
        c.setListener(l);
        assertEquals(Set.of(l), p.listeners);
        assertEquals(Set.of(l), p.eventBus.listeners);
        p.seekTo(500);
        c.setUri(uri);
        assertEquals(0, p.playerCore.position);
        assertFalse(c.isPrepared());
        idle();
        assertTrue(c.isPrepared() && l.prepared);
        assertFalse(c.resetPlayback());
        p.stop();
        l.stopped = true;
        assertTrue(c.resetPlayback());
        assertFalse(l.prepared || l.stopped);
        idle();
        assertEquals(2, told);
        c.setUri(Uri.parse("file:///none"));
        idle();
        assertEquals(1, failed);
    }

    @Test
    public void repeatModeChangeNotifiesOnce() {
        List<Integer> modes = new ArrayList<>();
        p.playerCore.listeners.add(modes::add);
        c.changeRepeatMode(2);
        c.changeRepeatMode(2);
        idle();
        assertEquals(List.of(2), modes);
        assertEquals(2, p.playerCore.eventSource.repeatMode);
    }

    @Test
    public void connectionFailureOnMainHandler() {
        PlayerService s = new PlayerService();
        SessionKey key = new SessionKey();
        ApiConnection a = new ApiConnection();
        s.connectionMap.put(key, a);
        ConnectionResult r = new ConnectionResult(7);
        new RadioPlayerController(s, null, key).onConnectionFailed(r);
        new RadioPlayerController(s, null, new SessionKey()).onConnectionFailed(r);
        assertNull(a.failure);
        idle();
        assertSame(r, a.failure);
    }

    @Test
    public void exoBackedPlayerPlaysOncePrepared() {
        ExoBackedPlayer x = new ExoBackedPlayer(RuntimeEnvironment.getApplication());
        x.setListenerMux(callback());
        x.reset();
        x.setFallbackSource(uri);
        idle();
        assertEquals(1, told);
        x.start();
        assertTrue(x.isPlaying());
        x.release();
        x.setSource(uri);
        idle();
        assertFalse(x.isPlaying());
        assertEquals(1, told);
    }
}
