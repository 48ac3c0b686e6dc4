/*
 * One shared reference to the handler that PlaybackLoop builds, through which others post to the
 * loop.
 */
package androidx;

import android.os.Handler;

/** Holds the playback loop's handler. */
public final class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
