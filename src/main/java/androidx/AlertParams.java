package androidx;

import android.content.Context;
import android.content.DialogInterface;

/**
 * What an AlertBuilder builder puts in its dialog.
 */
public final class AlertParams {
    public final Context a;
    public CharSequence title;
    public CharSequence message;
    public DialogInterface.OnClickListener positive;
    /** Negative button text and listener. */
    public CharSequence i;
    public DialogInterface.OnClickListener j;

    public AlertParams(Context context) {
        a = context;
    }
}
