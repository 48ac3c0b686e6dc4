/*
 * Logs under the fixed "PlayCore" tag, with the instance's prefix before each formatted message.
 */
package androidx;

import android.util.Log;

import java.util.Locale;

/** Logger under the PlayCore tag; prefix starts each message. */
public final class PlayCoreLogger {
    public final String prefix;

    public PlayCoreLogger(String prefix) {
        this.prefix = prefix;
    }

    /** Logs the formatted message at info level when that level is loggable. */
    public void info(String format, Object[] args) {
        // Checked first, so the message is never formatted when info is off.
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(prefix, format, args));
        }
    }

    public static String format(String prefix, String format, Object[] args) {
        // Locale.US keeps formatting the same on every device; example: prefix "Update", format
        // "%d%%", args {5} give "Update : 5%".
        return prefix + " : " + String.format(Locale.US, format, args);
    }
}
