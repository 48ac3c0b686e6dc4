/*
 * Not cached: every get call returns a new, separate ConfigValues.
 */
package androidx;

/**
 * Makes a new set of config values each time it is asked.
 */
public final class ConfigProviderFactory implements Provider {
    @Override
    public final Object get() {
        return new ConfigValues();
    }
}
