/*
 * Plain mutable fields with no logic; position reads 0, not -1, until assigned.
 */
package androidx;

/**
 * The player that RadioPlayerController.preparePlayer builds: its controller, the listener that
 * the controller reports to, and a position that -1 marks as unknown.
 */
public final class PlaybackHolder {
    public MediaController controller;
    public ListenerCallback listener;
    public long position;
}
