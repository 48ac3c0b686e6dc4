package androidx;

/**
 * One entry of the config, such as a NamedConfig.
 */
public interface ConfigValue {
}
