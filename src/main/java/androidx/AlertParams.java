/*
 * Mutable holder of dialog content filled by AlertBuilder; only context is fixed at construction,
 * and every other field stays null until set.
 */
package androidx;

import android.content.Context;
import android.content.DialogInterface;

/**
 * What an AlertBuilder puts in its dialog.
 */
public final class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public DialogInterface.OnClickListener positive;
    /**
     * The negative text and listener are written directly on these fields by callers.
     */
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
