package androidx;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Storage that persists under its name: the app's preferences file of that name.
 */
public final class NamedStorage {
    public final SharedPreferences prefs;

    public NamedStorage(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
