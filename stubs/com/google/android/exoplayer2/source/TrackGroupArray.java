/** Stand-in for ExoPlayer's track group array: s is the number of groups, B the groups. */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public final int s;
    public final TrackGroup[] B;

    public TrackGroupArray(TrackGroup... groups) {
        this.s = groups.length;
        this.B = groups;
    }
}
