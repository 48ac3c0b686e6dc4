/*
 * Wraps any object in a binder attached under its own descriptor; asInterface turns a received
 * binder back into the local wrapper when it lives here and otherwise into a RemoteProxy on that
 * binder.
 */
package androidx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps an object in a binder so it can be passed through a binder interface.
 */
public final class ObjectWrapper extends Binder implements RemoteInterface {
    public static final String DESCRIPTOR = "androidx.ObjectWrapper";
    public final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
        // Attaching itself under DESCRIPTOR is what lets queryLocalInterface return this wrapper
        // in the same process.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * The interface behind binder: the wrapper itself when it lives in this process, otherwise a
     * proxy to the remote one; null for a null binder.
     */
    public static RemoteInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // An object attached under this descriptor that is not a RemoteInterface falls through to
        // a proxy.
        if (local instanceof RemoteInterface) {
            return (RemoteInterface) local;
        }
        return new RemoteProxy(binder, DESCRIPTOR, 0);
    }
}
