/*
 * Any broadcast with an ID extra stores that extra as the static playback state and redraws every
 * placed widget of this class. onUpdate builds one RemoteViews for all of them: the name of
 * AppConfig's selected station, a pause icon only while the state is playing, and three buttons
 * that start MediaService with an action string.
 */
package rdr.virtues.ag.appradio.pro.view.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.PlaybackState;
import android.widget.RemoteViews;

import androidx.AppConfig;

import rdr.virtues.ag.appradio.pro.R;
import rdr.virtues.ag.appradio.pro.service.MediaService;

/**
 * Home screen widget: the selected station's name, play or pause by the playback state, and
 * buttons that start MediaService with actions "3" (play/pause), "9" (previous) and "10" (next).
 * The widget update broadcast with extra ID carries each new state and redraws every placed one.
 */
public class WidgetSimple extends AppWidgetProvider {
    public static WidgetSimple instance;
    /** The last playback state received. */
    public static int state;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass still handles the standard widget actions before the extra is checked.
        super.onReceive(context, intent);
        if (intent.hasExtra("ID")) {
            state = intent.getIntExtra("ID", 0);
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // The ids are looked up again here because the broadcast itself carries none.
            onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, WidgetSimple.class)));
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_simple);
        views.setTextViewText(R.id.widget_name, AppConfig.data.radios.get(AppConfig.radioIndex).name);
        // state stays 0 until a broadcast arrives, so a newly placed widget shows play.
        views.setImageViewResource(R.id.widget_play, state == PlaybackState.STATE_PLAYING ? R.drawable.ic_pause : R.drawable.ic_play);
        views.setOnClickPendingIntent(R.id.widget_play, serviceAction(context, "3"));
        views.setOnClickPendingIntent(R.id.widget_previous, serviceAction(context, "9"));
        views.setOnClickPendingIntent(R.id.widget_next, serviceAction(context, "10"));
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    public static PendingIntent serviceAction(Context context, String action) {
        // The request code is the action read as a number (3, 9 or 10), so each button keeps its
        // own PendingIntent, and FLAG_UPDATE_CURRENT refreshes an existing one. A non-numeric
        // action throws NumberFormatException.
        return PendingIntent.getService(context, Integer.parseInt(action),
                new Intent(context, MediaService.class).setAction(action),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
