/*
 * Mutable slot for the current TrackInfo, so readers must handle null.
 */
package androidx;

/** The engine's track info for the loaded source, or null while none is loaded. */
public final class TrackHolder {
    public TrackInfo trackInfo;
}
