package androidx;

import java.util.concurrent.atomic.AtomicBoolean;

/** What the activity monitor keeps stored: sessionFlag stands for the foreground state when that is not checked directly. */
public final class MonitorStorage {
    public final AtomicBoolean sessionFlag = new AtomicBoolean();
}
