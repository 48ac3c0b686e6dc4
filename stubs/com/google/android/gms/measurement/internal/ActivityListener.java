package com.google.android.gms.measurement.internal;

import androidx.ActivityMonitor;

/**
 * Stand-in for the measurement library's activity listener: the monitor it belongs to, and the
 * last activity report it was given.
 */
public class ActivityListener {
    public final ActivityMonitor monitor;
    public boolean lastFlag;
    public long lastTime;

    public ActivityListener(ActivityMonitor monitor) {
        this.monitor = monitor;
    }

    public void report(boolean flag, long time) {
        this.lastFlag = flag;
        this.lastTime = time;
    }
}
