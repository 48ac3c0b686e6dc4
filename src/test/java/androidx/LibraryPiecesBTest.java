package androidx;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.measurement.internal.MeasurementService;
import com.google.android.gms.measurement.internal.zzno;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesBTest {
    private final ServiceRuntime runtime = new ServiceRuntime(Looper.getMainLooper());
    private final List<Runnable> handed = new ArrayList<>();
    private int ran;
    private int reported;

    private ActivityMonitor monitor(boolean foreground) {
        ActivityMonitor monitor = new ActivityMonitor(runtime);
        monitor.initialized = true;
        monitor.foreground = foreground;
        return monitor;
    }

    private void pause(ActivityMonitor monitor, long time) {
        new ActivityLifecycleRunnable(monitor, time, 0).run();
    }

    private void resume(ActivityMonitor monitor, long time) {
        new ActivityLifecycleRunnable(monitor, time, 1).run();
    }

    private void setFlags(ConfigFlag... enabled) {
        runtime.flags.enabled.clear();
        runtime.flags.enabled.addAll(List.of(enabled));
    }

    private long sessionStart(boolean inForeground, boolean stored, ConfigFlag... enabled) {
        setFlags(enabled);
        ActivityMonitor monitor = monitor(inForeground);
        monitor.storage.sessionFlag.set(stored);
        resume(monitor, 9);
        return monitor.sessionTracker.startTime;
    }

    @Test
    public void activityPauseAndResume() {
        runtime.enabled = true;
        ActivityMonitor monitor = monitor(true);
        pause(monitor, 5);
        idleMainLooper(1999, MILLISECONDS);
        assertTrue(monitor.foreground);
        idleMainLooper(1, MILLISECONDS);
        assertFalse(monitor.foreground);
        monitor.foreground = true;
        pause(monitor, 6);
        resume(monitor, 7);
        idleMainLooper(3000, MILLISECONDS);
        assertTrue(monitor.foreground && monitor.activityListener.lastTime > 0);
        runtime.enabled = false;
        monitor.activityListener.lastTime = 0;
        resume(monitor, 8);
        assertEquals(0, monitor.activityListener.lastTime);
        ConfigFlag foregroundReset = ConfigFlags.FOREGROUND_SESSION_RESET;
        ConfigFlag reset = ConfigFlags.SESSION_RESET;
        assertEquals(9, sessionStart(true, false, foregroundReset));
        assertEquals(0, sessionStart(false, true, foregroundReset));
        assertEquals(0, sessionStart(true, false));
        assertEquals(9, sessionStart(false, true));
        assertEquals(9, sessionStart(false, false, foregroundReset, reset));
        assertEquals(9, sessionStart(false, false, reset));
    }

    private void assertDelayedEvent(long oldEnd) {
        EventProcessor processor = new EventProcessor(runtime);
        Event old = new Event("old");
        Event event = new Event("new");
        processor.current = old;
        new DelayedEventTask(processor, event, 100, 200, true, old).run();
        assertTrue(old.endTime == oldEnd && event.endTime == 0 && event.startTime == 200
                && processor.current == event && processor.events.contains(event));
    }

    @Test
    public void delayedEvent() {
        assertDelayedEvent(100);
        setFlags(ConfigFlags.SKIP_END_PREVIOUS);
        assertDelayedEvent(0);
    }

    private EventStore store(long firstOpenAgo, String event) {
        EventStore store = new EventStore(runtime, SQLiteDatabase.create(null));
        store.initialized = true;
        store.database.execSQL("insert into raw_events values (?1, '_f', ?2), (?1, ?3, 0)",
                new Object[] {"app", System.currentTimeMillis() - firstOpenAgo, event});
        return store;
    }

    /** Returns "saved sets/backfilled values". */
    private String update(EventStore store, boolean gated, Bundle params, ConfigFlag... enabled) {
        setFlags(enabled);
        new EventTask(new AppMeasurementHelper(new MeasurementService(store)), params, "app", gated ? 1 : 0).run();
        return store.queryLong("select count(*) from default_event_params", null, 0) + "/"
                + store.queryLong("select count(*) from raw_event_params", null, 0);
    }

    @Test
    public void defaultEventParameters() {
        Bundle params = new Bundle();
        Bundle empty = new Bundle();
        params.putString("k", "v");
        ConfigFlag fill = ConfigFlags.BACKFILL_DEFAULT_PARAMS;
        ConfigFlag clear = ConfigFlags.CLEAR_EMPTY_DEFAULT_PARAMS;
        EventStore old = store(60000, "_s");
        EventStore recent = store(5000, "_s");
        EventStore click = store(5000, "click");
        assertEquals("1/0", update(old, true, params, fill));
        assertEquals("1/2", update(old, false, params));
        assertEquals("0/2", update(old, false, empty));
        assertEquals("1/0", update(click, true, params, fill));
        assertEquals("1/0", update(recent, true, params));
        assertEquals("1/0", update(recent, true, empty, fill));
        assertEquals("1/0", update(recent, true, empty, clear));
        assertEquals("0/0", update(recent, true, empty, clear, fill));
        assertEquals("1/2", update(recent, true, params, fill));
        old.database.close();
        recent.database.close();
        click.database.close();
    }

    @Test
    public void triggerRegistration() {
        setFlags(ConfigFlags.TRIGGER_REGISTRATION);
        EventProcessor processor = new EventProcessor(runtime);
        processor.initialized = true;
        ListenableTask ok = new ListenableTask(() -> null);
        ListenableTask failed = new ListenableTask(() -> {
            throw new Exception("down");
        });
        ok.run();
        failed.run();
        new DispatchRunnable(failed, new SessionTimer(processor, null)).run();
        assertTrue(ShadowLog.getLogsForTag("Measurement").get(0).msg.endsWith("throwable: java.lang.Exception: down"));
        new DispatchRunnable(ok, new SessionTimer(processor, new zzno("good"))).run();
        assertTrue(processor.registered.equals(List.of("good")) && processor.status == 1);
    }

    private void drain(boolean mustDispatch) {
        DispatchQueue queue = new DispatchQueue(new CoroutineDispatcher(handed::add) {
            @Override
            public boolean isDispatchNeeded() {
                return mustDispatch;
            }
        });
        Runnable failing = () -> {
            throw new IllegalStateException();
        };
        for (int i = 0; i < 20; i++) {
            queue.dispatch(i == 3 ? failing : () -> ran++);
        }
        handed.remove(0).run();
    }

    @Test
    public void queueDrainHandsBackAfter16() {
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> reported++);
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
