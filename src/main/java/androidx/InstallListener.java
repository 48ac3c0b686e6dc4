package androidx;

/** Install-state listener of the update client a: stops listening once the install has ended. */
public final class InstallListener {
    public final UpdateClient a;

    public InstallListener(UpdateClient a) {
        this.a = a;
    }

    /** Told each install state; 4 installed, 5 failed and 6 canceled end the install. */
    public void a(int status) {
        if (status == 4 || status == 5 || status == 6) {
            a.d(this);
        }
    }
}
