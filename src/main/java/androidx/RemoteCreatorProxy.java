/*
 * Binder client proxy whose four methods each marshal a wrapped object, a string and a number into
 * a parcel from obtainData. Each sends it with transactAndRead under its own transaction code (2,
 * 8, 4 or 7) and unwraps the returned strong binder as a RemoteInterface. The order of writes in
 * each parcel must match what the remote side reads, and the reply is recycled after the binder is
 * read.
 */
package androidx;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCreatorProxy extends RemoteProxy {
    public RemoteCreatorProxy(IBinder iBinder, String interfaceDescriptor, int transactCode) {
        super(iBinder, interfaceDescriptor, transactCode);
    }

    public final RemoteInterface createInstance(ObjectWrapper objectWrapper, String str, int i) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        // Code 2 selects this call. Reordering the writes or reusing another method's code would
        // make the remote side read the wrong fields.
        Parcel reply = transactAndRead(data, 2);
        RemoteInterface result = ObjectWrapper.asInterface(reply.readStrongBinder());
        // The reply is recycled only after readStrongBinder, because a recycled parcel must not be
        // read.
        reply.recycle();
        return result;
    }

    public final RemoteInterface createInstanceWithExtra(ObjectWrapper objectWrapper, String str, int i, ObjectWrapper objectWrapper2) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        // The second wrapper goes last, after the int, making this the only call that sends two
        // interface arguments.
        ParcelWriter.writeInterface(data, objectWrapper2);
        Parcel reply = transactAndRead(data, 8);
        RemoteInterface result = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final RemoteInterface getInstance(ObjectWrapper objectWrapper, String str, int i) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = transactAndRead(data, 4);
        RemoteInterface result = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final RemoteInterface createInstanceWithOptions(ObjectWrapper objectWrapper, String str, boolean z, long j) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, objectWrapper);
        data.writeString(str);
        // The boolean travels as an int, 1 for true and 0 for false, followed by the long.
        data.writeInt(z ? 1 : 0);
        data.writeLong(j);
        Parcel reply = transactAndRead(data, 7);
        RemoteInterface result = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
