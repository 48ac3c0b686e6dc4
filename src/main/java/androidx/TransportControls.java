/*
 * Forwards pause and play straight to the wrapped media session and keeps no state of its own.
 */
package androidx;

/** Transport controls of a media session. */
public final class TransportControls {
    public final MediaSessionImpl session;

    public TransportControls(MediaSessionImpl session) {
        this.session = session;
    }

    public void pause() {
        session.pause();
    }

    public void play() {
        session.play();
    }
}
