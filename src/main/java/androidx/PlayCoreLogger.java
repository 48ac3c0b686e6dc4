package androidx;

import android.util.Log;

import java.util.Locale;

/** Logger under the PlayCore tag; B prefixes each message. */
public final class PlayCoreLogger {
    public final String B;

    public PlayCoreLogger(String B) {
        this.B = B;
    }

    /** Logs the formatted message at info level when that level is loggable. */
    public void g(String format, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", i(B, format, args));
        }
    }

    public static String i(String prefix, String format, Object[] args) {
        return prefix + " : " + String.format(Locale.US, format, args);
    }
}
