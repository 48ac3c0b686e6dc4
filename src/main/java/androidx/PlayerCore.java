/*
 * Plain holder of the engine's mutable playback fields, written directly by PlayerImpl; it does no
 * checking or notification itself.
 */
package androidx;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The engine's core: its state, whether the source is loaded (prepared), whether it plays once
 * ready, the repeat mode, the window and position, the playback loop (eventSource) and the
 * repeat-mode listeners.
 */
public final class PlayerCore {
    public final PlayerState state = new PlayerState();
    public boolean prepared;
    public boolean playWhenReady;
    public int repeatMode;
    public int windowIndex;
    public long position;
    public final PlaybackLoop eventSource;
    /**
     * A copy-on-write set, so listeners can be added or removed while it is being iterated, and
     * adding the same one twice keeps a single entry.
     */
    public final CopyOnWriteArraySet<RepeatModeListener> listeners = new CopyOnWriteArraySet<>();

    public PlayerCore(PlaybackLoop eventSource) {
        this.eventSource = eventSource;
    }

    /**
     * Returns the stored index as is, with no check against the timeline.
     */
    public int currentWindowIndex() {
        return windowIndex;
    }
}
