/*
 * Receives encoded fields one at a time; an IOException from add propagates to the Encoder's
 * caller.
 */
package androidx;

import java.io.IOException;

/**
 * Output of an Encoder, handed in by a caller: takes each field's value under its descriptor.
 */
public interface DataEncoder {
    void add(FieldDescriptor field, Object value) throws IOException;
}
