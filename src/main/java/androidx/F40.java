package androidx;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.play.core.install.InstallException;

/**
 * Step of the update service, run on the connection's handler. Mode 0: the update-info request
 * of package c to the store's service a (m70), completing task source d with the store's answer.
 * Mode 1: connection a got the store's binder c: it runs the waiting requests, then unbinds.
 * Mode 2: connection a runs request d, binding to the store's service first (a refused binding
 * fails task source c). A step that throws fails task source b.
 */
public final class F40 implements Runnable {
    public final Object a;
    public final rP b;
    public final Object c;
    public final Object d;
    public final int e;

    public F40(Object a, rP b, Object c, Object d, int e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /** The update-info request of packageName. */
    public F40(m70 a, rP b, String packageName, rP d) {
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
                    data.writeInterfaceToken(m70.g);
                    data.writeString((String) c);
                    ((m70) a).a.g.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    ((rP) d).b(reply.readBundle(F40.class.getClassLoader()));
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            } else if (e == 1) {
                E70 connection = (E70) a;
                connection.g = (IBinder) c;
                for (F40 request : connection.f) {
                    request.run();
                }
                connection.f.clear();
                connection.b.unbindService(connection);
                connection.g = null;
                connection.h = false;
            } else {
                E70 connection = (E70) a;
                connection.f.add((F40) d);
                if (!connection.h) {
                    connection.h = connection.b.bindService(connection.c, connection, Context.BIND_AUTO_CREATE);
                    if (!connection.h) {
                        connection.f.clear();
                        ((rP) c).c(new InstallException(-9));
                    }
                }
            }
        } catch (Exception ex) {
            b.c(ex);
        }
    }
}
