/** Stand-in for ExoPlayer's track group: one group of a renderer's tracks (formats not kept). */
package com.google.android.exoplayer2.source;

public final class TrackGroup {
}
