/*
 * Holds one timeline window's media Uri and its start position in milliseconds.
 */
package androidx;

import android.net.Uri;

/** One window of a timeline, as PlaybackTimeline.getWindow fills it. */
public final class TimelineWindow {
    public Uri uri;
    public long startPositionMs;
}
