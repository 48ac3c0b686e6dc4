/*
 * Static ConfigFlag constants, each made once when the class loads. ConfigFlag defines no equals,
 * so two flags with the same name are still different objects; callers must pass and compare these
 * shared instances, whose names tell them apart.
 */
package androidx;

/** The configuration switches the runtime reads. */
public final class ConfigFlags {
    public static final ConfigFlag SESSION_RESET = new ConfigFlag("session_reset");
    public static final ConfigFlag FOREGROUND_SESSION_RESET = new ConfigFlag("foreground_session_reset");
    public static final ConfigFlag SKIP_END_PREVIOUS = new ConfigFlag("skip_end_previous");
    public static final ConfigFlag TRIGGER_REGISTRATION = new ConfigFlag("trigger_registration");
    public static final ConfigFlag CLEAR_EMPTY_DEFAULT_PARAMS = new ConfigFlag("clear_empty_default_params");
    public static final ConfigFlag BACKFILL_DEFAULT_PARAMS = new ConfigFlag("backfill_default_params");
}
