package androidx;

/** Names one connection in a PlayerService's connectionMap. */
public final class SessionKey {
}
