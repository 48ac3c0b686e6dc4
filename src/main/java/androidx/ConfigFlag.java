/*
 * Immutable name of one configuration switch; ConfigFlags holds the shared instances.
 */
package androidx;

/** One switch of the runtime's configuration, known by its name. */
public final class ConfigFlag {
    public final String name;

    public ConfigFlag(String name) {
        this.name = name;
    }
}
