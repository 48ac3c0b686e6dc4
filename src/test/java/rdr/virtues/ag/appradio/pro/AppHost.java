/*
 * Keeps a stack of Robolectric activity controllers, with the last one showing, and one created
 * MediaService whose binder answers every bind to that component. The constructor opens the
 * launcher screen. Every public step ends in follow, which drains the main looper. follow then
 * turns Robolectric's queued service starts, finishing screens and started activities into
 * lifecycle calls, and repeats until a round changes nothing. open and close keep Android's
 * lifecycle order between a screen and the one below it.
 */
package rdr.virtues.ag.appradio.pro;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.service.media.MediaBrowserService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import rdr.virtues.ag.appradio.pro.service.MediaService;

/**
 * Does for the app what Android does and Robolectric leaves to its caller: media info for the
 * player, MediaService bound and started, and the app's screens opened, brought back or closed.
 */
public final class AppHost {
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Index 0 is the bottom screen and the last entry is the one showing; open and close are the
     * only code here that change the list.
     */
    public final ArrayList<ActivityController<? extends Activity>> screens = new ArrayList<>();
    public final ServiceController<MediaService> service;
    /**
     * Each startCommand gets the next id, counting up from 1, as Android numbers the starts of a
     * service.
     */
    private int startId;

    public AppHost() {
        // Android grants the manifest's normal permissions when the app is installed.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // Videos and streams are prepared after 100 ms and run an hour.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 100));
        // The service is created once and bound by component name, so every bindService for
        // MediaService receives this instance's media-browser binder.
        service = Robolectric.buildService(MediaService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                service.get().onBind(new Intent(MediaBrowserService.SERVICE_INTERFACE)));
        // The launcher intent's activity becomes the first screen; follow then handles whatever it
        // started during setup.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        follow();
    }

    /**
     * Throws IndexOutOfBoundsException if every screen has closed.
     */
    public Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    /** Lets the given time pass on the main thread, then follows what the app did meanwhile. */
    public void pass(long millis) {
        // Runs the main-looper tasks that fall due within millis while advancing the clock by that
        // much.
        ShadowLooper.idleMainLooper(millis, MILLISECONDS);
        follow();
    }

    /** A person's tap on the showing screen's view id, then what the app did. */
    public void click(int id) {
        top().findViewById(id).performClick();
        follow();
    }

    /** Follows what the app started or finished; intents for other apps stay queued. */
    public void follow() {
        // Repeats because starting a service or opening a screen can post work that starts or
        // finishes more screens or services.
        boolean changed = true;
        while (changed) {
            // idle runs only tasks already due and does not advance the clock.
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                // Robolectric lists bound intents (the media browser action) among the started ones.
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(MediaService.class.getName())
                        && !MediaBrowserService.SERVICE_INTERFACE.equals(intent.getAction())) {
                    service.withIntent(intent).startCommand(0, ++startId);
                    changed = true;
                }
            }
            // Walks from the top down so that removing index i does not shift the indexes still to
            // be visited.
            for (int i = screens.size() - 1; i >= 0; i--) {
                if (screens.get(i).get().isFinishing()) {
                    close(i);
                    changed = true;
                }
            }
            // Only one activity is opened per round, and only if its explicit component is in the
            // app's package. An implicit intent, such as a link or a chooser, stays at the head of
            // the queue, and a test can take it with getNextStartedActivity.
            intent = shadowOf(app).peekNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                open(shadowOf(app).getNextStartedActivity());
                changed = true;
            }
        }
    }

    /**
     * Throws IllegalStateException if the package manager doesn't know the component or its class
     * can't be loaded.
     */
    private void open(Intent intent) {
        ActivityInfo info;
        try {
            info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < screens.size(); i++) {
            // A singleTask screen already open is brought back: the screens above it close.
            if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    && screens.get(i).get().getComponentName().equals(intent.getComponent())) {
                // Screens between i and the top are only destroyed. For example, with [A, B, C, D]
                // and A reopened, C and then B are destroyed, then D is paused, stopped and
                // destroyed, and then A restarts with the new intent.
                while (screens.size() > i + 2) {
                    close(screens.size() - 2);
                }
                screens.remove(i + 1).pause().stop().destroy();
                screens.get(i).restart().newIntent(intent).resume();
                return;
            }
        }
        // The screen below is paused before the new one is set up and stopped after it, following
        // Android's order in which the new activity resumes between the old one's onPause and
        // onStop.
        ActivityController<? extends Activity> below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if (below != null) {
            below.pause();
        }
        try {
            // setup runs the new activity through create, start, postCreate and resume and makes
            // it visible.
            screens.add(Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (below != null) {
            below.stop();
        }
    }

    /**
     * A screen below the top was already stopped when it was covered, so it is only destroyed; the
     * top screen goes through pause, stop and destroy, and the screen it uncovers is restarted and
     * resumed.
     */
    private void close(int index) {
        ActivityController<? extends Activity> screen = screens.remove(index);
        if (index < screens.size()) {
            screen.destroy();
            return;
        }
        screen.pause().stop().destroy();
        if (!screens.isEmpty()) {
            screens.get(screens.size() - 1).restart().resume();
        }
    }

    /** The showing screen's name and the texts a person sees on it. */
    public String describe() {
        // Produces, for example, "MainActivity | first text | second text": the simple class name,
        // then each visible text joined by " | ".
        StringBuilder text = new StringBuilder(top().getClass().getSimpleName());
        texts(top().getWindow().getDecorView(), text);
        return text.toString();
    }

    /**
     * Depth-first and in child order; a view that is not VISIBLE hides its whole subtree, and
     * TextViews with empty text add nothing.
     */
    private static void texts(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
