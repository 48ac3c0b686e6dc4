/*
 * Immutable pair of a field name and its properties list, kept by reference; builder starts a
 * FieldDescriptorBuilder for a name.
 */
package androidx;

import java.util.List;

/**
 * Names a field of encoded output; properties carry what the encoding needs, such as its tag.
 */
public final class FieldDescriptor {
    public final String name;
    public final List properties;

    public FieldDescriptor(String name, List properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptorBuilder builder(String name) {
        return new FieldDescriptorBuilder(name);
    }
}
