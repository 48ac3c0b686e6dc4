/*
 * Accumulates a named field's properties through chained withProperty calls, then build snapshots
 * them into a FieldDescriptor.
 */
package androidx;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Collects a field's properties, then builds its FieldDescriptor.
 */
public final class FieldDescriptorBuilder {
    public final String name;
    public final ArrayList properties = new ArrayList();

    public FieldDescriptorBuilder(String name) {
        this.name = name;
    }

    public FieldDescriptorBuilder withProperty(Object property) {
        properties.add(property);
        return this;
    }

    public FieldDescriptor build() {
        // The copy is wrapped, not the live list, so later withProperty calls never change a
        // descriptor already built.
        return new FieldDescriptor(name, Collections.unmodifiableList(new ArrayList(properties)));
    }
}
