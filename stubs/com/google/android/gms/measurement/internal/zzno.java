package com.google.android.gms.measurement.internal;

/** Stand-in for the measurement library's trigger parcel: s is the trigger URI to register. */
public final class zzno {
    public final String s;

    public zzno(String s) {
        this.s = s;
    }
}
