/*
 * Robolectric tests that each drive one small library piece directly and check what it did. Shared
 * state: calls collects what recorder proxies and fakes report, and runtime is one ServiceRuntime
 * on the main looper whose flags and enabled switch the tests rewrite. handed, ran and reported
 * serve only the dispatch-queue test. Helpers build ActivityMonitors, run pause and resume steps,
 * seed in-memory event stores and run default-parameter updates, so each test reads as a short
 * table of inputs and expected outcomes.
 */
package androidx;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.measurement.internal.MeasurementService;
import com.google.android.gms.measurement.internal.zzno;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private final List<String> calls = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One runtime serves every test, and setFlags replaces its whole flag set, so each step sees
     * exactly the flags passed to it and nothing left over from an earlier test.
     */
    private final ServiceRuntime runtime = new ServiceRuntime(Looper.getMainLooper());
    private final List<Runnable> handed = new ArrayList<>();
    private int ran;
    private int reported;

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, handler));
    }

    /** Records its void calls by name; getRoot answers itself, other questions true. */
    private <T> T recorder(Class<T> type, String name) {
        // equals compares identity so assertSame and list lookups behave. Every non-void method
        // answers: getRoot returns the proxy itself and anything else returns true. Only void
        // methods are recorded, as name.method, so the expected call lists hold actions only,
        // never questions.
        return proxy(type, (self, method, args) -> {
            String call = method.getName();
            if (call.equals("equals")) {
                return self == args[0];
            }
            if (method.getReturnType() != void.class) {
                return call.equals("getRoot") ? self : true;
            }
            calls.add(name + "." + call);
            return null;
        });
    }

    @Test
    public void thumbnailFallback() {
        RequestCoordinator parent = recorder(RequestCoordinator.class, "parent");
        Request full = recorder(Request.class, "full");
        Request thumb = recorder(Request.class, "thumb");
        ThumbnailRequestCoordinator coordinator = new ThumbnailRequestCoordinator(1, parent);
        coordinator.full = full;
        coordinator.thumb = thumb;
        // The coordinator asks its parent for the root, and the recorder answers getRoot with
        // itself, so the parent comes back.
        assertSame(parent, coordinator.getRoot());
        coordinator.begin();
        assertTrue(coordinator.canNotifyCompletion(full) && coordinator.canSetImage(full));
        assertFalse(coordinator.canNotifyCompletion(thumb) || coordinator.canSetImage(thumb));
        // Full fails twice here, yet the expected calls show nothing reaching the parent until the
        // thumbnail fails as well.
        coordinator.onRequestFailed(full);
        coordinator.onRequestFailed(full);
        assertFalse(coordinator.canNotifyCompletion(full) || coordinator.canNotifyCompletion(thumb));
        assertTrue(coordinator.canSetImage(thumb));
        // Only thumb.pause is recorded, so once full has failed, pausing reaches the thumbnail
        // alone.
        coordinator.pause();
        coordinator.onRequestSucceeded(thumb);
        assertTrue(coordinator.isComplete() && coordinator.canNotifyCompletion(thumb));
        coordinator.clear();
        assertTrue(coordinator.isCleared());
        coordinator.begin();
        coordinator.onRequestFailed(full);
        coordinator.onRequestFailed(thumb);
        // Trace: begin starts full then thumb; the pause reaches thumb; the thumbnail's success
        // reaches the parent; clear clears both; the second begin restarts both; and only the
        // second request to fail, thumb, passes onRequestFailed up.
        assertEquals(List.of("full.begin", "thumb.begin", "thumb.pause", "parent.onRequestSucceeded", "full.clear",
                "thumb.clear", "full.begin", "thumb.begin", "parent.onRequestFailed"), calls);
    }

    @Test
    public void focusOrder() {
        // Bounds are left, top, right, bottom. left and right share top 0 and are ordered by x,
        // mirrored when the first argument is true. lower starts at top 5, so it sorts last both
        // times even though it overlaps left's rows.
        FocusItem left = bounds -> bounds.set(0, 0, 10, 10);
        FocusItem right = bounds -> bounds.set(20, 0, 30, 10);
        FocusItem lower = bounds -> bounds.set(0, 5, 10, 9);
        List<FocusItem> items = new ArrayList<>(List.of(lower, right, left));
        items.sort(new FocusOrderComparator(false, null));
        assertEquals(List.of(left, right, lower), items);
        items.sort(new FocusOrderComparator(true, null));
        assertEquals(List.of(right, left, lower), items);
    }

    @Test
    public void rolloutAssignment() {
        RolloutVariant variant = new RolloutVariant("r", "v");
        RolloutAssignment assignment = new RolloutAssignment(variant, "k", "1", 1);
        RolloutAssignment same = new RolloutAssignment(variant, "k", "1", 1);
        // Equal field values give equal objects and equal hashes. Changing only templateVersion
        // from 1 to 2 breaks equality, as does another AssignmentBase type. toString prints the
        // variant as r/v.
        assertTrue(assignment.equals(same) && assignment.hashCode() == same.hashCode());
        assertFalse(assignment.equals(new RolloutAssignment(variant, "k", "1", 2)));
        assertFalse(assignment.equals(new AssignmentBase() { }));
        assertEquals("RolloutAssignment{rolloutVariant=r/v, parameterKey=k, parameterValue=1, templateVersion=1}",
                assignment.toString());
    }

    @Test
    public void serviceFactory() {
        ComponentContainer container = new ComponentContainer();
        // Mode 0 builds an AuthClient from the holder and takes its name, "app".
        AuthClient client = (AuthClient) new ServiceFactory(new ComponentHolder("app", container), 0, context).get();
        assertEquals("app", client.name);
        DependencyKey text = DependencyKey.of(String.class);
        DependencyKey number = DependencyKey.of(Integer.class);
        Set<Dependency> dependencies = Set.of(new Dependency(text, 0, 1), new Dependency(text, 0, 0),
                new Dependency(text, 0, 2), new Dependency(number, 2, 2), new Dependency(number, 1, 2),
                new Dependency(number, 1, 0));
        // The lambda returns the descriptor only when it is handed this container, so a non-null
        // result shows that the registry passes its own container through.
        ComponentFactory factory = (descriptor, runtime) -> runtime == container ? descriptor : null;
        ComponentRegistry registry = new ComponentRegistry(container, dependencies, Set.of(Object.class));
        ComponentDescriptor made = (ComponentDescriptor) new ServiceFactory(factory, 1, registry).get();
        // The six Dependency entries fall into these five key sets. AuthService is required even
        // though no entry lists it.
        assertEquals(List.of(Set.of(text, DependencyKey.of(AuthService.class)), Set.of(number), Set.of(number),
                Set.of(text), Set.of(number)),
                List.of(made.requiredDeps, made.providedDeps, made.optionalDeps, made.optionalProviders,
                        made.unusedDeps));
        NamedStorage storage = (NamedStorage) new ServiceFactory(context, "st").get();
        // Mode 2 wraps the same SharedPreferences instance that the context returns for the name
        // "st" in private mode.
        assertSame(context.getSharedPreferences("st", 0), storage.prefs);
    }

    @Test
    public void cachedProvider() {
        Object values = CachedProvider.INSTANCE.get();
        // The provider caches its value: the second get returns the very same ConfigValues.
        assertTrue(values instanceof ConfigValues && values == CachedProvider.INSTANCE.get());
        List<Object> source = new ArrayList<>();
        NamedConfig config = new NamedConfig("n", source, true) {};
        source.add("x");
        // "x" was added after construction but still shows, so values is a live view of source,
        // not a copy.
        assertEquals(List.of("x"), config.values);
        assertThrows(UnsupportedOperationException.class, () -> config.values.add("y"));
    }

    @Test
    public void viewsVisibility() {
        assertTrue(ViewUtils.impl instanceof ViewUtilsApi);
        View first = new View(context);
        View second = new View(context);
        ViewUtils.setViewsVisibility(new ArrayList<>(List.of(first, second)), View.GONE);
        // A null list is ignored without throwing, and the earlier GONE stays.
        ViewUtils.setViewsVisibility(null, View.VISIBLE);
        assertEquals(View.GONE, first.getVisibility() | second.getVisibility());
    }

    @Test
    public void logEventEncoded() throws Exception {
        DataEncoder encoder = (field, value) -> calls.add(field.name + field.properties + "=" + value);
        LogEventEncoder.INSTANCE.encode(new LogEvent("r", true), encoder);
        // Each field reports its name with its properties, [1] or [2], and the calls come in field
        // order.
        assertEquals(List.of("logSource[1]=r", "logEventDropped[2]=true"), calls);
    }

    @Test
    public void remoteCreator() throws Exception {
        Binder instance = new Binder();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The fake checks interface token "c", then rebuilds the call as code, wrapped
                // object, string and int. Code 8 also reads a second wrapper, and code 7 reads a
                // long.
                data.enforceInterface("c");
                String call = code + "" + ((ObjectWrapper) data.readStrongBinder()).wrapped + data.readString()
                        + data.readInt();
                if (code == 8) {
                    call += ((ObjectWrapper) data.readStrongBinder()).wrapped;
                } else if (code == 7) {
                    call += data.readLong();
                }
                calls.add(call);
                reply.writeNoException();
                reply.writeStrongBinder(instance);
                return true;
            }
        };
        RemoteCreatorProxy creator = new RemoteCreatorProxy(remote, "c", 0);
        ObjectWrapper wrapper = new ObjectWrapper("a");
        assertSame(instance, creator.createInstance(wrapper, "s", 3).asBinder());
        creator.createInstanceWithExtra(wrapper, "s", 3, new ObjectWrapper("b"));
        creator.getInstance(wrapper, "s", 4);
        creator.createInstanceWithOptions(wrapper, "s", true, 9L);
        // Trace: createInstance sends code 2 with "a", "s" and 3. createInstanceWithOptions sends
        // code 7 and writes true as the int 1 followed by 9L, which gives "7as19".
        assertEquals(List.of("2as3", "8as3b", "4as4", "7as19"), calls);
    }

    @Test
    public void lifecycleDispatch() {
        Activity activity = new Activity();
        LifecycleHost host = new LifecycleHost();
        host.lifecycleListener = proxy(ActivityLifecycleListener.class, (self, method, args) -> {
            assertSame(activity, ((ObjectWrapper) args[0]).wrapped);
            calls.add(method.getName());
            return null;
        });
        // Events 0 to 4 map to resumed, started, stopped, paused and destroyed, and each listener
        // call gets the activity wrapped in an ObjectWrapper.
        for (int event = 0; event < 5; event++) {
            new LifecycleDispatchTask(new AppServices(host), activity, event).run();
        }
        assertEquals(List.of("onActivityResumed", "onActivityStarted", "onActivityStopped", "onActivityPaused",
                "onActivityDestroyed"), calls);
    }

    @Test
    public void startDraws() {
        AppStartTrace trace = new AppStartTrace();
        ViewTreeObserver observer = new View(context).getViewTreeObserver();
        observer.addOnDrawListener(new StartDrawListener(trace));
        observer.dispatchOnDraw();
        observer.dispatchOnDraw();
        // Every dispatched draw counts, so two draws give 2.
        assertEquals(2, trace.draws);
    }

    /**
     * initialized is forced on so the monitor acts without a real startup.
     */
    private ActivityMonitor monitor(boolean foreground) {
        ActivityMonitor monitor = new ActivityMonitor(runtime);
        monitor.initialized = true;
        monitor.foreground = foreground;
        return monitor;
    }

    private void pause(ActivityMonitor monitor, long time) {
        // Mode 0 is a pause and mode 1 is a resume, both at the given time.
        new ActivityLifecycleRunnable(monitor, time, 0).run();
    }

    private void resume(ActivityMonitor monitor, long time) {
        new ActivityLifecycleRunnable(monitor, time, 1).run();
    }

    private void setFlags(ConfigFlag... enabled) {
        runtime.flags.enabled.clear();
        runtime.flags.enabled.addAll(List.of(enabled));
    }

    /**
     * Returns the tracker's startTime after a resume at 9, so the result is 9 when a new session
     * began and 0 when none did.
     */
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
        // A pause at 5 arms a 2000 ms timeout. At 1999 ms the monitor is still in the foreground,
        // and one more millisecond lets the TimeoutTask run.
        idleMainLooper(1999, MILLISECONDS);
        assertTrue(monitor.foreground);
        idleMainLooper(1, MILLISECONDS);
        assertFalse(monitor.foreground);
        monitor.foreground = true;
        pause(monitor, 6);
        // A resume before the timeout cancels it, so after 3000 ms the monitor is still in the
        // foreground.
        resume(monitor, 7);
        idleMainLooper(3000, MILLISECONDS);
        assertTrue(monitor.foreground && monitor.activityListener.lastTime > 0);
        runtime.enabled = false;
        monitor.activityListener.lastTime = 0;
        // With the runtime disabled, a resume leaves activityListener.lastTime at 0.
        resume(monitor, 8);
        assertEquals(0, monitor.activityListener.lastTime);
        ConfigFlag foregroundReset = ConfigFlags.FOREGROUND_SESSION_RESET;
        ConfigFlag reset = ConfigFlags.SESSION_RESET;
        // Only FOREGROUND_SESSION_RESET: a session starts in the foreground with the stored flag
        // false, not in the background with it true. With no flags it is the other way round. With
        // SESSION_RESET a session starts in the background with the flag false.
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
        // The task ends old at 100, starts event at 200, makes event current and adds it to the
        // events.
        new DelayedEventTask(processor, event, 100, 200, true, old).run();
        assertTrue(old.endTime == oldEnd && event.endTime == 0 && event.startTime == 200
                && processor.current == event && processor.events.contains(event));
    }

    @Test
    public void delayedEvent() {
        assertDelayedEvent(100);
        // With SKIP_END_PREVIOUS, old keeps end time 0 while the new event still starts.
        setFlags(ConfigFlags.SKIP_END_PREVIOUS);
        assertDelayedEvent(0);
    }

    private EventStore store(long firstOpenAgo, String event) {
        EventStore store = new EventStore(runtime, SQLiteDatabase.create(null));
        store.initialized = true;
        // Seeds two raw_events rows for app: a '_f' row whose third column is now minus
        // firstOpenAgo ms, and a row of the given event name with 0.
        store.database.execSQL("insert into raw_events values (?1, '_f', ?2), (?1, ?3, 0)",
                new Object[] {"app", System.currentTimeMillis() - firstOpenAgo, event});
        return store;
    }

    /** Returns "saved sets/backfilled values". */
    private String update(EventStore store, boolean gated, Bundle params, ConfigFlag... enabled) {
        setFlags(enabled);
        // gated picks mode 1 and ungated picks mode 0, and the task runs at once on this thread.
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
        // Backfilled values appear only for the ungated update of the 60-second store and for the
        // gated update with params and BACKFILL_DEFAULT_PARAMS of the 5-second _s store. The click
        // store gets none.
        assertEquals("1/0", update(old, true, params, fill));
        assertEquals("1/2", update(old, false, params));
        // An empty Bundle clears the saved set when ungated. Backfilled values stay.
        assertEquals("0/2", update(old, false, empty));
        assertEquals("1/0", update(click, true, params, fill));
        assertEquals("1/0", update(recent, true, params));
        assertEquals("1/0", update(recent, true, empty, fill));
        assertEquals("1/0", update(recent, true, empty, clear));
        // Under the gate, an empty Bundle clears the saved set only when both
        // CLEAR_EMPTY_DEFAULT_PARAMS and BACKFILL_DEFAULT_PARAMS are enabled.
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
        // The failed task's throwable is logged under the Measurement tag and nothing is
        // registered.
        new DispatchRunnable(failed, new SessionTimer(processor, null)).run();
        assertTrue(ShadowLog.getLogsForTag("Measurement").get(0).msg.endsWith("throwable: java.lang.Exception: down"));
        new DispatchRunnable(ok, new SessionTimer(processor, new zzno("good"))).run();
        // The successful task registers the zzno's name and sets status 1.
        assertTrue(processor.registered.equals(List.of("good")) && processor.status == 1);
    }

    private void drain(boolean mustDispatch) {
        // Handed runnables are kept instead of run, so the test chooses when each drain happens.
        // isDispatchNeeded decides whether a drain hands back.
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
            // The fourth task throws, which shows that one failure does not stop the tasks behind
            // it.
            queue.dispatch(i == 3 ? failing : () -> ran++);
        }
        // The queue handed one drain runnable, and running it runs queued tasks on this thread.
        handed.remove(0).run();
    }

    @Test
    public void queueDrainHandsBackAfter16() {
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> reported++);
        try {
            drain(true);
            // Trace: the first drain runs 16 tasks, 15 counted plus the failing one reported
            // through the uncaught handler, then hands back a new runnable for the remaining 4.
            assertTrue(ran == 15 && reported == 1);
            handed.remove(0).run();
            assertEquals(19, ran);
            drain(false);
            // Without dispatch needed, the handed drain runs all 20 tasks in one go, 19 counted,
            // from 19 to 38, and hands nothing back.
            assertTrue(ran == 38 && handed.isEmpty());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }
}
