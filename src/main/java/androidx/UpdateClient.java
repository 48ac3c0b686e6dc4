/*
 * Registers itself as a broadcast receiver only while it has listeners: the call that adds the
 * first listener registers, and the call that removes the last one unregisters. Each
 * install-status broadcast hands its install.status extra to every listener. startUpdateFlow is
 * separate: it takes the PendingIntent from an update-info Bundle and launches it for a result on
 * the given activity.
 */
package androidx;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * App-update client of the store's update service. It hears the store's install-state broadcasts
 * while listeners are registered.
 */
public final class UpdateClient extends BroadcastReceiver {
    public final UpdateService service;
    public final ArrayList<InstallListener> listeners = new ArrayList<>();
    public final Context context;

    public UpdateClient(UpdateService service, Context context) {
        this.service = service;
        this.context = context;
    }

    /** Registers an install-state listener; the first one starts hearing the store. */
    public void registerListener(InstallListener listener) {
        listeners.add(listener);
        // Only a size of exactly 1 registers, so a second listener never registers again. The same
        // listener added twice counts as two entries.
        if (listeners.size() == 1) {
            IntentFilter filter = new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
            // The store is another app, so the receiver is exported.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(this, filter);
            }
        }
    }

    /** Removes a listener; with the last one gone the store is no longer heard. */
    public void unregisterListener(InstallListener listener) {
        // remove drops one entry and reports whether one was found, so removing an unknown
        // listener never unregisters.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 0 when the extra is missing.
        int status = intent.getIntExtra("install.status", 0);
        // Loops over a copy so a listener can unregister itself during its callback without a
        // ConcurrentModificationException.
        for (InstallListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(status);
        }
    }

    /** Starts the store's update flow of info in activity, answered with requestCode. */
    public void startUpdateFlow(Bundle info, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        PendingIntent flow = info.getParcelable("update.flow");
        activity.startIntentSenderForResult(flow.getIntentSender(), requestCode, null, 0, 0, 0);
    }
}
