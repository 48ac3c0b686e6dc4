package androidx;

import android.content.Context;
import android.content.DialogInterface;

/**
 * What an x1 builder puts in its dialog.
 */
public final class q1 {
    public final Context a;
    public CharSequence title;
    public CharSequence message;
    public DialogInterface.OnClickListener positive;
    /** Negative button text and listener. */
    public CharSequence i;
    public DialogInterface.OnClickListener j;

    public q1(Context context) {
        a = context;
    }
}
