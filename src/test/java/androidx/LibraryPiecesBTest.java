package androidx;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.database.sqlite.SQLiteDatabase;
import android.os.*;

import com.google.android.gms.measurement.internal.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesBTest {
    final ServiceRuntime rt = new ServiceRuntime(Looper.getMainLooper());
    final Set<ConfigFlag> flags = rt.flags.enabled;
    final List<Runnable> handed = new ArrayList<>();
    int ran, reported;

    ActivityMonitor monitor(boolean foreground) {
        ActivityMonitor m = new ActivityMonitor(rt);
        m.initialized = true;
        m.foreground = foreground;
        return m;
    }

    void on(ActivityMonitor m, long time, int mode) {
        new ActivityLifecycleRunnable(m, time, mode).run();
    }

    @Test
    public void activityPauseAndResume() {
        rt.enabled = true;
        ActivityMonitor m = monitor(true);
        on(m, 5, 0);
        idleMainLooper(1999, MILLISECONDS);
        assertTrue(m.foreground);
        idleMainLooper(1, MILLISECONDS);
        assertFalse(m.foreground);
        m.foreground = true;
        on(m, 6, 0);
        on(m, 7, 1);
        idleMainLooper(3000, MILLISECONDS);
        assertTrue(m.foreground && m.activityListener.lastTime > 0);
        rt.enabled = false;
        m.activityListener.lastTime = 0;
        on(m, 8, 1);
        assertEquals(0, m.activityListener.lastTime);
        // F: FOREGROUND_SESSION_RESET, R: SESSION_RESET, g: in foreground, s: stored flag; 1: resets
        for (String c : "Fg1 Fs0 g0 s1 FR1 R1".split(" ")) {
            flags.clear();
            if (c.contains("F")) flags.add(ConfigFlags.FOREGROUND_SESSION_RESET);
            if (c.contains("R")) flags.add(ConfigFlags.SESSION_RESET);
            m = monitor(c.contains("g"));
            m.storage.sessionFlag.set(c.contains("s"));
            on(m, 9, 1);
            assertEquals(c, c.endsWith("1") ? 9 : 0, m.sessionTracker.startTime);
        }
    }

    @Test
    public void delayedEvent() {
        EventProcessor p = new EventProcessor(rt);
        for (long end : new long[]{100, 0}) {
            if (end == 0) flags.add(ConfigFlags.SKIP_END_PREVIOUS);
            Event old = new Event("old"), e = new Event("new");
            p.current = old;
            new DelayedEventTask(p, e, 100, 200, true, old).run();
            assertTrue(old.endTime == end && e.endTime == 0 && e.startTime == 200 && p.current == e
                    && p.events.contains(e));
        }
    }

    EventStore store(long firstOpenAgo, String event) {
        EventStore s = new EventStore(rt, SQLiteDatabase.create(null));
        s.initialized = true;
        s.database.execSQL("insert into raw_events values (?1, '_f', ?2), (?1, ?3, 0)",
                new Object[]{"app", System.currentTimeMillis() - firstOpenAgo, event});
        return s;
    }

    // saved sets / backfilled values
    String run(EventStore s, int kind, Bundle params, ConfigFlag... on) {
        flags.clear();
        flags.addAll(List.of(on));
        new EventTask(new AppMeasurementHelper(new b(s)), params, "app", kind).run();
        return s.queryLong("select count(*) from default_event_params", null, 0) + "/"
                + s.queryLong("select count(*) from raw_event_params", null, 0);
    }

    @Test
    public void defaultEventParameters() {
        Bundle p = new Bundle(), none = new Bundle();
        p.putString("k", "v");
        ConfigFlag fill = ConfigFlags.BACKFILL_DEFAULT_PARAMS, clear = ConfigFlags.CLEAR_EMPTY_DEFAULT_PARAMS;
        EventStore old = store(60000, "_s"), s = store(5000, "_s"), click = store(5000, "click");
        assertEquals("1/0", run(old, 1, p, fill));
        assertEquals("1/2", run(old, 0, p));
        assertEquals("0/2", run(old, 0, none));
        assertEquals("1/0", run(click, 1, p, fill));
        assertEquals("1/0", run(s, 1, p));
        assertEquals("1/0", run(s, 1, none, fill));
        assertEquals("1/0", run(s, 1, none, clear));
        assertEquals("0/0", run(s, 1, none, clear, fill));
        assertEquals("1/2", run(s, 1, p, fill));
        for (EventStore e : new EventStore[]{old, s, click}) e.database.close();
    }

    @Test
    public void triggerRegistration() {
        flags.add(ConfigFlags.TRIGGER_REGISTRATION);
        EventProcessor p = new EventProcessor(rt);
        p.initialized = true;
        ListenableTask ok = new ListenableTask(() -> null), bad = new ListenableTask(() -> { throw new Exception("down"); });
        ok.run();
        bad.run();
        new DispatchRunnable(bad, new SessionTimer(p, null)).run();
        assertTrue(ShadowLog.getLogsForTag("Measurement").get(0).msg.endsWith("throwable: java.lang.Exception: down"));
        new DispatchRunnable(ok, new SessionTimer(p, new zzno("good"))).run();
        assertTrue(p.registered.equals(List.of("good")) && p.status == 1);
    }

    void drain(boolean asks) {
        DispatchQueue q = new DispatchQueue(new kotlinx.coroutines.b(handed::add) {
            public boolean C() { return asks; }
        });
        for (int i = 0; i < 20; i++) q.dispatch(i == 3 ? () -> { throw new IllegalStateException(); } : () -> ran++);
        handed.remove(0).run();
    }

    @Test
    public void queueDrainHandsBackAfter16() {
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> reported++);
        try {
            drain(true);
            assertTrue(ran == 15 && reported == 1);
            handed.remove(0).run();
            assertEquals(19, ran);
            drain(false);
            assertTrue(ran == 38 && handed.isEmpty());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }
}
