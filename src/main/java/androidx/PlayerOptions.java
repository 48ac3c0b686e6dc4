package androidx;

/** The options a mode-0 RadioPlayerController is built with; it keeps them as given. */
public final class PlayerOptions {
}
