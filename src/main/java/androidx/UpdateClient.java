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
 * App-update client: a is the store's update service, c the app context. It hears the store's
 * install-state broadcasts while listeners are registered with a(InstallListener).
 */
public final class UpdateClient extends BroadcastReceiver {
    public final UpdateService a;
    public final ArrayList<InstallListener> b = new ArrayList<>();
    public final Context c;

    public UpdateClient(UpdateService a, Context c) {
        this.a = a;
        this.c = c;
    }

    /** Registers an install-state listener; the first one starts hearing the store. */
    public void a(InstallListener listener) {
        b.add(listener);
        if (b.size() == 1) {
            IntentFilter filter = new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
            // The store is another app, so the receiver is exported.
            if (Build.VERSION.SDK_INT >= 33) {
                c.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
            } else {
                c.registerReceiver(this, filter);
            }
        }
    }

    /** Removes a listener; with the last one gone the store is no longer heard. */
    public void d(InstallListener listener) {
        if (b.remove(listener) && b.isEmpty()) {
            c.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra("install.status", 0);
        for (InstallListener listener : new ArrayList<>(b)) {
            listener.a(status);
        }
    }

    /** Starts the store's update flow of info in activity, answered with requestCode. */
    public void b(Bundle info, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        PendingIntent flow = info.getParcelable("update.flow");
        activity.startIntentSenderForResult(flow.getIntentSender(), requestCode, null, 0, 0, 0);
    }
}
