/*
 * Watches the install states the update client reports and removes itself from that client on a
 * final one.
 */
package androidx;

/** Install-state listener of the update client: stops listening once the install has ended. */
public final class InstallListener {
    public final UpdateClient client;

    public InstallListener(UpdateClient client) {
        this.client = client;
    }

    /** Told each install state; 4 installed, 5 failed and 6 canceled end the install. */
    public void onStateUpdate(int status) {
        if (status == 4 || status == 5 || status == 6) {
            // No later state reaches this listener, so each registration covers exactly one
            // install.
            client.unregisterListener(this);
        }
    }
}
