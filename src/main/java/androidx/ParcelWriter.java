/*
 * Writes an interface's binder into a parcel, or a null binder for a null interface.
 */
package androidx;

import android.os.IInterface;
import android.os.Parcel;

/**
 * Writes interfaces into parcels.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void writeInterface(Parcel parcel, IInterface iface) {
        parcel.writeStrongBinder(iface == null ? null : iface.asBinder());
    }
}
