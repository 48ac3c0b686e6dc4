/*
 * Immutable record of one package name allowed to browse media.
 */
package androidx;

/** An allowed media browser caller: its package name. */
public final class AllowedCaller {
    public final String packageName;

    public AllowedCaller(String packageName) {
        this.packageName = packageName;
    }
}
