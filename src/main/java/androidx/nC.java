package androidx;

import java.util.HashMap;

/** Allowed media browser callers: each Base64 certificate with its list of bF packages. */
public final class nC {
    public HashMap a;
}
