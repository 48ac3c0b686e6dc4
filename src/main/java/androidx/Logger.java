/*
 * Builds three channels sharing one tag at fixed priorities, so callers pick a level by field and
 * each channel writes one line through Log.println.
 */
package androidx;

import android.util.Log;

/** The runtime's log, one channel a level. */
public final class Logger {
    public final Channel verbose;
    public final Channel debug;
    public final Channel error;

    public Logger(String tag) {
        this.verbose = new Channel(tag, Log.VERBOSE);
        this.debug = new Channel(tag, Log.DEBUG);
        this.error = new Channel(tag, Log.ERROR);
    }

    /** Writes "message: value" under the tag at its level. */
    public static final class Channel {
        public final String tag;
        public final int priority;

        public Channel(String tag, int priority) {
            this.tag = tag;
            this.priority = priority;
        }

        public void log(String message, Object value) {
            // Concatenation prints a null value as "null"; example: log("state", 3) writes "state:
            // 3".
            Log.println(priority, tag, message + ": " + value);
        }
    }
}
