/*
 * Holds an ordered array of window URIs. getWindow copies one URI and a start position into a
 * caller-supplied TimelineWindow, and nextWindowIndex steps through the array under a repeat mode.
 */
package androidx;

import android.net.Uri;

/** The windows the engine plays, one per source, in order. */
public final class PlaybackTimeline {
    public final Uri[] windows;

    public PlaybackTimeline(Uri... windows) {
        this.windows = windows;
    }

    public boolean isEmpty() {
        return windows.length == 0;
    }

    /**
     * Fills and returns the window passed in rather than making a new one; index must lie within
     * windows or the array access throws.
     */
    public TimelineWindow getWindow(int index, TimelineWindow window, long startPositionMs) {
        window.uri = windows[index];
        window.startPositionMs = startPositionMs;
        return window;
    }

    /**
     * The window after windowIndex, or -1 past the last one. Repeat mode 1 (one) stays on the
     * window, 2 (all) wraps to the first. Shuffled order is the same order here.
     */
    public int nextWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        // With three windows, index 0 gives 1, while index 2 falls through to the return below,
        // giving 0 in mode 2 and -1 otherwise.
        if (windowIndex + 1 < windows.length) {
            return windowIndex + 1;
        }
        return repeatMode == 2 ? 0 : -1;
    }
}
