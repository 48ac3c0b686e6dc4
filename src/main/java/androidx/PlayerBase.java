package androidx;

/** The client that a mode-1 RadioPlayerController watches the connection of. */
public interface PlayerBase {
}
