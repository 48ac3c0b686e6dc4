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
 * Connection to the store's update service (intent c): binds when a request comes, runs the
 * requests with the store's binder g, then unbinds. Everything runs on the handler of a().
 */
public final class UpdateConnection implements ServiceConnection {
    /** Handler of the update service's thread, shared by the connections. */
    private static final Handler d;

    static {
        HandlerThread thread = new HandlerThread("UpdateService");
        thread.start();
        d = new Handler(thread.getLooper());
    }

    public final Context b;
    public final Intent c;
    /** Requests waiting for the store's binder. */
    public final ArrayList<UpdateStep> f = new ArrayList<>();
    /** The store's binder while connected. */
    public IBinder g;
    /** Whether bound to the store's service. */
    public boolean h;

    public UpdateConnection(Context b, Intent c) {
        this.b = b;
        this.c = c;
    }

    public Handler a() {
        return d;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        d.post(new UpdateStep(this, null, service, null, 1));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The binder is let go when the waiting requests have run.
    }
}
