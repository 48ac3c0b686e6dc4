/*
 * The target is typed Object, so an implementation must cast it to the DataEncoder it writes to.
 */
package androidx;

import java.io.IOException;

/**
 * Writes an object's fields to a DataEncoder.
 */
public interface Encoder {
    void encode(Object value, Object dataEncoder) throws IOException;
}
