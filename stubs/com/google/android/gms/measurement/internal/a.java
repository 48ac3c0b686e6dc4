package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the measurement library's activity listener: b is the monitor it belongs to, and
 * e(...) keeps the last activity report it was given.
 */
public class a {
    public final Object b;
    public boolean lastFlag;
    public long lastTime;

    public a(Object b) {
        this.b = b;
    }

    public void e(boolean flag, long time) {
        this.lastFlag = flag;
        this.lastTime = time;
    }
}
