/*
 * Queues UpdateStep requests until the store's binder arrives. onServiceConnected changes no state
 * itself; it posts a mode-1 UpdateStep to the shared handler, and that step sets binder, runs the
 * queue, unbinds and clears bound.
 */
package androidx;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import java.util.ArrayList;

/**
 * Connection to the store's update service: binds when a request comes, runs the requests with
 * the store's binder, then unbinds. Everything runs on its handler.
 */
public final class UpdateConnection implements ServiceConnection {
    /** Handler of the update service's thread, shared by the connections. */
    private static final Handler handler;

    static {
        // One thread, started once when the class loads and never quit. Every connection posts to
        // the same looper, so steps run one at a time in the order they were posted.
        HandlerThread thread = new HandlerThread("UpdateService");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public final Context context;
    public final Intent intent;
    public final ArrayList<UpdateStep> requests = new ArrayList<>();
    public IBinder binder;
    public boolean bound;

    public UpdateConnection(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Posted, not run, so the binder is installed on the handler thread rather than on the
        // thread that delivers this callback.
        handler.post(new UpdateStep(this, null, service, null, 1));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The binder is let go when the waiting requests have run.
    }
}
