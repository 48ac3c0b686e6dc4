/*
 * A concurrent set: listeners can change while others are told, and none appears twice.
 */
package androidx;

import java.util.concurrent.CopyOnWriteArraySet;

/** The engine's second listener list: its listeners are told of load errors. */
public final class PlaybackEventBus {
    public final CopyOnWriteArraySet<ListenerCallback> listeners = new CopyOnWriteArraySet<>();
}
