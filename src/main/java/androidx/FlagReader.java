/*
 * Answers flag queries from the one enabled set; callers fill that set, then ask.
 */
package androidx;

import java.util.HashSet;
import java.util.Set;

/** Reads the runtime's flags: a flag is on when it is in enabled. The same flags hold for every app id. */
public final class FlagReader {
    public final Set<ConfigFlag> enabled = new HashSet<>();

    public boolean isEnabled(String appId, ConfigFlag flag) {
        return enabled.contains(flag);
    }

    /**
     * Same answer as isEnabled with ConfigFlags.SESSION_RESET, for any app id.
     */
    public boolean isSessionResetEnabled() {
        return enabled.contains(ConfigFlags.SESSION_RESET);
    }
}
