package com.google.android.play.core.install;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the store's in-app update service: its binder answers an update-info request
 * (interface token, package name) with a Bundle: "update.availability" 1 (no update) unless
 * {@link #available} is set, then 2 with "update.flow", the store's page of that package.
 */
public class StoreUpdateService extends Service {
    /** Whether the store offers a newer version; false unless a test sets it. */
    public boolean available;

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("com.google.android.play.core.install.protocol.IUpdateService");
            String packageName = data.readString();
            Bundle info = new Bundle();
            info.putInt("update.availability", available ? 2 : 1);
            if (available) {
                Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                info.putParcelable("update.flow", PendingIntent.getActivity(StoreUpdateService.this, 0, page, PendingIntent.FLAG_IMMUTABLE));
            }
            reply.writeBundle(info);
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
