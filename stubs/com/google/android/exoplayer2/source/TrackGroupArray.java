/** Stand-in for ExoPlayer's track group array: the number of groups and the groups. */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public final int length;
    public final TrackGroup[] trackGroups;

    public TrackGroupArray(TrackGroup... groups) {
        this.length = groups.length;
        this.trackGroups = groups;
    }
}
