/*
 * Handler callback bound to the given looper, so its messages run one at a time and in order on
 * that looper's thread; handlerHolder exposes the handler for posting.
 */
package androidx;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The engine's playback loop, run by its handler: message 0 loads a source that prepareMedia
 * handed over, message 12 takes a new repeat mode (arg1).
 */
public final class PlaybackLoop implements Handler.Callback {
    public final HandlerHolder handlerHolder;
    public int repeatMode;
    private final PlayerImpl player;

    public PlaybackLoop(PlayerImpl player, Looper looper) {
        this.player = player;
        this.handlerHolder = new HandlerHolder(new Handler(looper, this));
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 12) {
            repeatMode = message.arg1;
        } else {
            // Every message except 12 counts as a load, so obj must be a Uri or null; any other
            // type throws ClassCastException.
            player.onLoaded((Uri) message.obj);
        }
        return true;
    }
}
