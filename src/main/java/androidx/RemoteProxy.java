/*
 * Base for binder client proxies. A subclass gets a request parcel from obtainData, writes its
 * arguments, and passes it to transactAndRead, which sends it and returns the reply. Both parcels
 * come from the pool; data is always recycled inside transactAndRead.
 */
package androidx;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: opens each call with the interface token and reads the
 * reply's exception header before the caller reads its result.
 */
public class RemoteProxy implements RemoteInterface {
    public final IBinder remote;
    public final String interfaceDescriptor;
    public final int transactCode;

    public RemoteProxy(IBinder remote, String interfaceDescriptor, int transactCode) {
        this.remote = remote;
        this.interfaceDescriptor = interfaceDescriptor;
        this.transactCode = transactCode;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The token goes first because the receiving stub checks it before it reads any arguments.
        data.writeInterfaceToken(interfaceDescriptor);
        return data;
    }

    /**
     * Sends data under code and recycles it. Returns the reply, positioned after its exception
     * header, for the caller to read and recycle; if the call throws, the reply is recycled here.
     */
    public final Parcel transactAndRead(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes a blocking two-way call that fills reply.
            remote.transact(code, data, reply, 0);
            // Rethrows an exception that the remote side wrote into the reply, so a caller never
            // reads a result from a failed call.
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // Recycled on every path, so the caller must not touch data after this call.
            data.recycle();
        }
        return reply;
    }
}
