package androidx;

import java.util.Collections;
import java.util.List;

public abstract class NamedConfig implements ConfigValue {
    public final boolean enabled;
    public final List values;
    public final String name;

    public NamedConfig(String string, List list, boolean z) {
        this.name = string;
        // Read-only view over the given list, so later changes to that list still show through.
        this.values = Collections.unmodifiableList(list);
        this.enabled = z;
    }
}
