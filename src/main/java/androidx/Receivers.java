package androidx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Receiver registration from Android 13 on, which needs an exported flag.
 */
public final class Receivers {

    /** Registers a receiver of the app's own broadcasts: not exported to other apps. */
    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
