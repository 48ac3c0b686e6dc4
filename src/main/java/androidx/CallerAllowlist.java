/*
 * certificates starts null and is a raw map, keyed by certificate text.
 */
package androidx;

import java.util.HashMap;

/** Allowed media browser callers: each Base64 certificate with its list of AllowedCallers. */
public final class CallerAllowlist {
    public HashMap certificates;
}
