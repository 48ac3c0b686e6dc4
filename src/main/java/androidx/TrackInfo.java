/*
 * Parallel per-renderer arrays: index i of types is renderer i's code and index i of groups its
 * track groups. count comes from types.length, so both arrays must be the same length.
 */
package androidx;

import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * The tracks per renderer: types holds each renderer's code (1 audio, 2 video, 3 closed caption,
 * 4 metadata) and groups its track groups.
 */
public final class TrackInfo {
    public final int count;
    public final int[] types;
    public final TrackGroupArray[] groups;

    public TrackInfo(int[] types, TrackGroupArray[] groups) {
        this.count = types.length;
        this.types = types;
        this.groups = groups;
    }
}
