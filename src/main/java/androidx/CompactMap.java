package androidx;

import java.util.LinkedHashMap;

/** The map of a track query: entries stay in the order they were put. */
public final class CompactMap extends LinkedHashMap<Object, Object> {
}
