package androidx;

/** An allowed media browser caller: its package name. */
public final class AllowedCaller {
    public final String a;

    public AllowedCaller(String packageName) {
        this.a = packageName;
    }
}
