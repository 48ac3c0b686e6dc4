/*
 * Three modes of one Runnable that together carry an update-info request to the store. A mode-2
 * step queues its request and binds unless already bound. The binding posts a mode-1 step that
 * installs the binder, runs every queued request in order and then unbinds. A mode-0 request
 * writes the interface token and package name, transacts, and completes its task source with the
 * reply Bundle. Any exception goes to errorSource.
 */
package androidx;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.play.core.install.InstallException;

/**
 * Step of the update service, run on the connection's handler. Mode 0: the update-info request
 * of package c to the target UpdateService, completing task source d with the store's answer.
 * Mode 1: the target connection got the store's binder c: it runs the waiting requests, then
 * unbinds. Mode 2: the target connection runs request d, binding to the store's service first (a
 * refused binding fails task source c). A step that throws fails errorSource.
 */
public final class UpdateStep implements Runnable {
    public final Object target;
    public final TaskSource errorSource;
    public final Object c;
    public final Object d;
    public final int mode;

    public UpdateStep(Object target, TaskSource errorSource, Object c, Object d, int mode) {
        this.target = target;
        this.errorSource = errorSource;
        this.c = c;
        this.d = d;
        this.mode = mode;
    }

    /** The update-info request of packageName. */
    public UpdateStep(UpdateService target, TaskSource errorSource, String packageName, TaskSource d) {
        this(target, errorSource, packageName, d, 0);
    }

    @Override
    public void run() {
        try {
            if (mode == 0) {
                // Sent: interface token, package name. Answer: a Bundle with the availability
                // (1 none, 2 available) and, when available, the update flow's PendingIntent.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(UpdateService.DESCRIPTOR);
                    data.writeString((String) c);
                    ((UpdateService) target).connection.binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    ((TaskSource) d).setResult(reply.readBundle(UpdateStep.class.getClassLoader()));
                } finally {
                    // Recycled in finally, so both parcels go back to the pool even when transact
                    // or readBundle throws.
                    data.recycle();
                    reply.recycle();
                }
            } else if (mode == 1) {
                UpdateConnection connection = (UpdateConnection) target;
                // Set before the loop because mode-0 requests read the binder through their
                // service's connection.
                connection.binder = (IBinder) c;
                for (UpdateStep request : connection.requests) {
                    // Each request runs inline with its own catch, so one failing request does not
                    // stop the rest.
                    request.run();
                }
                connection.requests.clear();
                // Unbinding after every batch means the next mode-2 step binds again from scratch.
                connection.context.unbindService(connection);
                connection.binder = null;
                connection.bound = false;
            } else {
                UpdateConnection connection = (UpdateConnection) target;
                connection.requests.add((UpdateStep) d);
                // While a binding is pending, the request only waits in the queue for the coming
                // mode-1 step.
                if (!connection.bound) {
                    connection.bound = connection.context.bindService(connection.intent, connection, Context.BIND_AUTO_CREATE);
                    if (!connection.bound) {
                        // No binding will come, so the queue is emptied rather than left for a
                        // later connection, and task source c is failed.
                        connection.requests.clear();
                        ((TaskSource) c).setException(new InstallException(-9));
                    }
                }
            }
        } catch (Exception ex) {
            errorSource.setException(ex);
        }
    }
}
