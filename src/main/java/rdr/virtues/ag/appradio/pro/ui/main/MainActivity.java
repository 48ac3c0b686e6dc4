/*
 * onCreate registers an install listener, asks the update service for update info, and attaches
 * UpdateInfoListener to the result before building the layout and connecting the browser. The
 * lastState and controller fields from the base MediaActivity drive back handling and teardown.
 * onStart and onStop start and clear six arrow animations, and a rotation reloads the layout and
 * calls onStart again. onDestroy unregisters, disconnects and redraws the home widget with state
 * 0.
 */
package rdr.virtues.ag.appradio.pro.ui.main;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.util.Log;
import android.widget.ImageView;

import androidx.BrowserConnection;
import androidx.Images;
import androidx.InstallListener;
import androidx.MainThreadExecutor;
import androidx.MediaActivity;
import androidx.PlayCoreLogger;
import androidx.Task;
import androidx.TaskSource;
import androidx.Tasks;
import androidx.UpdateClient;
import androidx.UpdateClientFactory;
import androidx.UpdateConnection;
import androidx.UpdateInfoListener;
import androidx.UpdateService;
import androidx.UpdateStep;

import com.google.android.play.core.install.InstallException;

import rdr.virtues.ag.appradio.pro.R;
import rdr.virtues.ag.appradio.pro.service.MediaService;
import rdr.virtues.ag.appradio.pro.view.widget.WidgetSimple;

/**
 * Main screen; checks for an app update and connects its browser to MediaService on create.
 */
public class MainActivity extends MediaActivity {
    public static final int DEFAULT_VALUE = 0;
    public UpdateClient updateClient;
    public InstallListener toVersionListener;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // While playing, the task moves to the background instead of finishing. Finishing
        // would run onDestroy, which disconnects the browser and resets the widget.
        if (lastState != null && lastState.state == PlaybackState.STATE_PLAYING) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int orientation = configuration.orientation;
        // In portrait or landscape the layout is reloaded, and onStart is called so the new arrow
        // views get their animations.
        if (orientation == Configuration.ORIENTATION_PORTRAIT || orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_main);
            onStart();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        updateClient = UpdateClientFactory.create(this);

        // Unregistered in onDestroy.
        toVersionListener = new InstallListener(updateClient);
        updateClient.registerListener(toVersionListener);
        String packageName = updateClient.context.getPackageName();
        UpdateService updateManager = updateClient.service;
        UpdateConnection connection = updateManager.connection;
        Task task;
        // With no connection the task fails at once with InstallException(-9), so the success
        // listener below never runs.
        if (connection == null) {
            // Update service is not available
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", PlayCoreLogger.format(UpdateService.logger.prefix, "onError(%d)", new Object[]{-9}));
            }
            task = Tasks.forException(new InstallException(-9));
        } else {
            // Otherwise the request is posted to the connection's handler and the task completes
            // later through taskSource.
            UpdateService.logger.info("requestUpdateInfo(%s)", new Object[]{packageName});
            TaskSource taskSource = new TaskSource();
            UpdateStep request = new UpdateStep(updateManager, taskSource, packageName, taskSource);
            connection.getHandler().post(new UpdateStep(connection, taskSource, taskSource, request, 2));
            task = taskSource.task;
        }
        UpdateInfoListener updateListener = new UpdateInfoListener(updateClient, this);
        // Only success is observed, on the main thread; a failed task triggers nothing here.
        task.addOnSuccessListener(MainThreadExecutor.INSTANCE, updateListener);

        setContentView(R.layout.activity_main);
        // Stored in the base-class field so onBackPressed's state checks and onDestroy's
        // disconnect use this browser.
        browser = new MediaBrowserCompat(this, new ComponentName(this, MediaService.class), new BrowserConnection(this, DEFAULT_VALUE));
        browser.connect();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // All teardown steps share one try, so an exception at any step skips every step after it.
        try {
            updateClient.unregisterListener(toVersionListener);
            if (browser != null) {
                browser.disconnect();
            }
            controller.unregisterCallback(callback);
            WidgetSimple widget;
            // Creates the WidgetSimple singleton under the class lock if needed. state is set to 0
            // before onUpdate redraws every placed widget, then instance is cleared so the next
            // use builds a new one.
            synchronized (WidgetSimple.class) {
                if (WidgetSimple.instance == null) {
                    WidgetSimple.instance = new WidgetSimple();
                }
                widget = WidgetSimple.instance;
            }
            WidgetSimple.state = 0;
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            widget.onUpdate(this, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(this, WidgetSimple.class)));
            WidgetSimple.instance = null;
        }
        catch (Exception ignored){

        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Only the first arrow is checked; the other five are expected to be present whenever it
        // is, and layouts without them are skipped.
        if (findViewById(R.id.arrow_anim_1) != null) {
            Images.animateArrow(findViewById(R.id.arrow_anim_1));
            Images.animateArrow(findViewById(R.id.arrow_anim_2));
            Images.animateArrow(findViewById(R.id.arrow_anim_3));
            Images.animateArrow(findViewById(R.id.arrow_anim_4));
            Images.animateArrow(findViewById(R.id.arrow_anim_5));
            Images.animateArrow(findViewById(R.id.arrow_anim_6));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Drawables are cleared while stopped, and onStart calls animateArrow on them again at the
        // next start.
        if (findViewById(R.id.arrow_anim_1) != null) {
            ((ImageView) findViewById(R.id.arrow_anim_1)).setImageDrawable(null);
            ((ImageView) findViewById(R.id.arrow_anim_2)).setImageDrawable(null);
            ((ImageView) findViewById(R.id.arrow_anim_3)).setImageDrawable(null);
            ((ImageView) findViewById(R.id.arrow_anim_4)).setImageDrawable(null);
            ((ImageView) findViewById(R.id.arrow_anim_5)).setImageDrawable(null);
            ((ImageView) findViewById(R.id.arrow_anim_6)).setImageDrawable(null);
        }
    }
}
