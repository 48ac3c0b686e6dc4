package androidx;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.play.core.install.InstallException;

/**
 * Step of the update service, run on the connection's handler. Mode 0: the update-info request
 * of package c to the store's service a (UpdateService), completing task source d with the store's answer.
 * Mode 1: connection a got the store's binder c: it runs the waiting requests, then unbinds.
 * Mode 2: connection a runs request d, binding to the store's service first (a refused binding
 * fails task source c). A step that throws fails task source b.
 */
public final class UpdateStep implements Runnable {
    public final Object a;
    public final TaskSource b;
    public final Object c;
    public final Object d;
    public final int e;

    public UpdateStep(Object a, TaskSource b, Object c, Object d, int e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /** The update-info request of packageName. */
    public UpdateStep(UpdateService a, TaskSource b, String packageName, TaskSource d) {
        this(a, b, packageName, d, 0);
    }

    @Override
    public void run() {
        try {
            if (e == 0) {
                // Sent: interface token, package name. Answer: a Bundle with the availability
                // (1 none, 2 available) and, when available, the update flow's PendingIntent.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(UpdateService.g);
                    data.writeString((String) c);
                    ((UpdateService) a).a.g.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    ((TaskSource) d).b(reply.readBundle(UpdateStep.class.getClassLoader()));
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            } else if (e == 1) {
                UpdateConnection connection = (UpdateConnection) a;
                connection.g = (IBinder) c;
                for (UpdateStep request : connection.f) {
                    request.run();
                }
                connection.f.clear();
                connection.b.unbindService(connection);
                connection.g = null;
                connection.h = false;
            } else {
                UpdateConnection connection = (UpdateConnection) a;
                connection.f.add((UpdateStep) d);
                if (!connection.h) {
                    connection.h = connection.b.bindService(connection.c, connection, Context.BIND_AUTO_CREATE);
                    if (!connection.h) {
                        connection.f.clear();
                        ((TaskSource) c).c(new InstallException(-9));
                    }
                }
            }
        } catch (Exception ex) {
            b.c(ex);
        }
    }
}
