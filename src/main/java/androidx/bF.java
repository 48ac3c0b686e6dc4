package androidx;

/** An allowed media browser caller: its package name. */
public final class bF {
    public final String a;

    public bF(String packageName) {
        this.a = packageName;
    }
}
