package androidx;

/** Transport controls of a media session. */
public final class TransportControls {
    public final RA session;

    public TransportControls(RA session) {
        this.session = session;
    }

    public void a() {
        session.pause();
    }

    public void b() {
        session.play();
    }
}
