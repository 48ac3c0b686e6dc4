package androidx;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.os.*;
import android.view.*;
import com.google.firebase.perf.metrics.AppStartTrace;
import java.lang.reflect.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesATest {
    final List<String> log = new ArrayList<>();
    final Context ctx = RuntimeEnvironment.getApplication();

    static <T> T proxy(Class<T> c, InvocationHandler h) {
        return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class[] {c}, h));
    }

    <T> T fake(Class<T> c, String n) {
        return proxy(c, (p, m, a) -> {
            String k = m.getName();
            if (k.equals("equals")) return p == a[0];
            if (m.getReturnType() != void.class) return k.equals("getRoot") ? p : true;
            log.add(n + k);
            return null;
        });
    }

    @Test
    public void thumbnailFallback() {
        RequestCoordinator p = fake(RequestCoordinator.class, "p");
        Request f = fake(Request.class, "f"), t = fake(Request.class, "t");
        ThumbnailRequestCoordinator c = new ThumbnailRequestCoordinator(1, p);
        c.full = f;
        c.thumb = t;
        assertSame(p, c.getRoot());
        c.begin();
        assertTrue(c.canNotifyCompletion(f) && c.canSetImage(f));
        assertFalse(c.canNotifyCompletion(t) || c.canSetImage(t));
        c.onRequestFailed(f);
        c.onRequestFailed(f);
        assertFalse(c.canNotifyCompletion(f) || c.canNotifyCompletion(t));
        c.pause();
        c.onRequestSucceeded(t);
        assertTrue(c.isComplete() && c.canNotifyCompletion(t));
        c.clear();
        assertTrue(c.isCleared());
        c.begin();
        c.onRequestFailed(f);
        c.onRequestFailed(t);
        assertEquals("[fbegin, tbegin, tpause, ponRequestSucceeded, fclear, tclear, fbegin, tbegin, ponRequestFailed]",
                log.toString());
    }

    @Test
    public void focusOrder() {
        FocusItem a = r -> r.set(0, 0, 10, 10), b = r -> r.set(20, 0, 30, 10), c = r -> r.set(0, 5, 10, 9);
        List<FocusItem> l = new ArrayList<>(List.of(c, b, a));
        l.sort(new FocusOrderComparator(false, null));
        assertEquals(List.of(a, b, c), l);
        l.sort(new FocusOrderComparator(true, null));
        assertEquals(List.of(b, a, c), l);
    }

    @Test
    public void rolloutAssignment() {
        RolloutVariant v = new RolloutVariant("r", "v");
        RolloutAssignment x = new RolloutAssignment(v, "k", "1", 1), y = new RolloutAssignment(v, "k", "1", 1);
        assertTrue(x.equals(y) && x.hashCode() == y.hashCode() && !x.equals(new RolloutAssignment(v, "k", "1", 2)));
        assertEquals("RolloutAssignment{rolloutVariant=r/v, parameterKey=k, parameterValue=1, templateVersion=1}",
                x.toString());
    }

    @Test
    public void serviceFactory() {
        ComponentContainer b = new ComponentContainer();
        assertEquals("app", ((AuthClient) new ServiceFactory(new ComponentHolder("app", b), 0, ctx).get()).name);
        DependencyKey s = DependencyKey.of(String.class), i = DependencyKey.of(Integer.class);
        Set<Dependency> deps = Set.of(new Dependency(s, 0, 1), new Dependency(s, 0, 0),
                new Dependency(s, 0, 2), new Dependency(i, 2, 2), new Dependency(i, 1, 2), new Dependency(i, 1, 0));
        ComponentFactory f = (d, c) -> c == b ? d : null;
        ComponentDescriptor d = (ComponentDescriptor) new ServiceFactory(f, 1,
                new ComponentRegistry(b, deps, Set.of(Object.class))).get();
        assertEquals(List.of(Set.of(s, DependencyKey.of(AuthService.class)), Set.of(i), Set.of(i), Set.of(s), Set.of(i)),
                List.of(d.requiredDeps, d.providedDeps, d.optionalDeps, d.optionalProviders, d.unusedDeps));
        assertSame(ctx.getSharedPreferences("st", 0), ((NamedStorage) new ServiceFactory(ctx, "st").get()).prefs);
    }

    @Test
    public void cachedProvider() {
        Object v = CachedProvider.INSTANCE.get();
        assertTrue(v instanceof ConfigValues && v == CachedProvider.INSTANCE.get());
        List<Object> src = new ArrayList<>();
        ConfigValue cv = new NamedConfig("n", src, true) {};
        src.add("x");
        assertEquals(List.of("x"), ((NamedConfig) cv).values);
        assertThrows(UnsupportedOperationException.class, () -> ((NamedConfig) cv).values.add("y"));
        TrackingStateHolder h = new TrackingStore();
        assertFalse(((TrackingStore) h).enabled);
    }

    @Test
    public void viewsVisibility() {
        assertTrue(ViewUtils.impl instanceof ViewUtilsApi);
        View a = new View(ctx), b = new View(ctx);
        ViewUtils.setViewsVisibility(new ArrayList<>(List.of(a, b)), 8);
        ViewUtils.setViewsVisibility(null, 0);
        assertEquals(8, a.getVisibility() | b.getVisibility());
    }

    @Test
    public void logEventEncoded() throws Exception {
        LogEventEncoder.INSTANCE.encode(new LogEvent("r", true),
                (DataEncoder) (f, v) -> log.add(f.name + f.properties + "=" + v));
        assertEquals(List.of("logSource[1]=r", "logEventDropped[2]=true"), log);
    }

    @Test
    public void remoteCreator() throws Exception {
        Binder back = new Binder(), remote = new Binder() {
            protected boolean onTransact(int code, Parcel d, Parcel r, int flags) {
                d.enforceInterface("c");
                log.add(code + "" + ((ObjectWrapper) d.readStrongBinder()).wrapped + d.readString() + d.readInt()
                        + (code == 8 ? ((ObjectWrapper) d.readStrongBinder()).wrapped : code == 7 ? d.readLong() : ""));
                r.writeNoException();
                r.writeStrongBinder(back);
                return true;
            }
        };
        RemoteCreatorProxy p = new RemoteCreatorProxy(remote, "c", 0);
        ObjectWrapper w = new ObjectWrapper("a");
        assertSame(back, p.createInstance(w, "s", 3).asBinder());
        p.createInstanceWithExtra(w, "s", 3, new ObjectWrapper("b"));
        p.getInstance(w, "s", 4);
        p.createInstanceWithOptions(w, "s", true, 9L);
        assertEquals(List.of("2as3", "8as3b", "4as4", "7as19"), log);
    }

    @Test
    public void lifecycleDispatch() {
        Activity act = new Activity();
        LifecycleHost h = new LifecycleHost();
        h.lifecycleListener = proxy(ActivityLifecycleListener.class, (p, m, a) -> {
            assertSame(act, ((ObjectWrapper) a[0]).wrapped);
            return log.add(m.getName().substring(10)) ? null : null;
        });
        for (int k = 0; k < 5; k++) new LifecycleDispatchTask(new AppServices(h), act, k).run();
        assertEquals("[Resumed, Started, Stopped, Paused, Destroyed]", log.toString());
    }

    @Test
    public void startDraws() {
        AppStartTrace t = new AppStartTrace();
        ViewTreeObserver o = new View(ctx).getViewTreeObserver();
        o.addOnDrawListener(new StartDrawListener(t));
        o.dispatchOnDraw();
        o.dispatchOnDraw();
        assertEquals(2, t.T);
    }
}
