/*
 * Shares one main-thread Handler and a concurrent map of connections keyed by SessionKey, which
 * any thread may read or write.
 */
package androidx;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the connections by key; connection failures are handled on mainHandler. */
public final class PlayerService {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Map<SessionKey, ApiConnection> connectionMap = new ConcurrentHashMap<>();
}
