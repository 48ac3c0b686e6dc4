/*
 * Holds a named configuration value: its name, an enabled flag and a read-only view of the given
 * list.
 */
package androidx;

import java.util.Collections;
import java.util.List;

public abstract class NamedConfig implements ConfigValue {
    public final boolean enabled;
    public final List values;
    public final String name;

    public NamedConfig(String name, List values, boolean enabled) {
        this.name = name;
        this.values = Collections.unmodifiableList(values);
        this.enabled = enabled;
    }
}
