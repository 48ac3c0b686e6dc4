package androidx;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Alert dialog builder. C is the dialog theme (an AlertDialog.THEME_* value), E the URL that its
 * positive button opens, B its AlertParams params.
 */
public final class AlertBuilder {
    public int C;
    public String E;
    public AlertParams B;

    public AlertBuilder(Context context) {
        B = new AlertParams(context);
    }

    /** Title. */
    public void l(int resId) {
        AlertParams params = B;
        params.title = params.a.getText(resId);
    }

    /** Message. */
    public void j(int resId) {
        AlertParams params = B;
        params.message = params.a.getText(resId);
    }

    /** Positive button, labelled OK. */
    public void k(DialogInterface.OnClickListener listener) {
        B.positive = listener;
    }

    /** Creates the dialog. */
    public AlertDialog g() {
        AlertParams params = B;
        return new AlertDialog.Builder(params.a, C)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(android.R.string.ok, params.positive)
                .setNegativeButton(params.i, params.j)
                .create();
    }
}
