package androidx;

/**
 * The config values one ConfigProviderFactory run makes; CachedProvider shares one instance.
 */
public final class ConfigValues {
}
