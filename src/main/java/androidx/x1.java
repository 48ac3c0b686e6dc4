package androidx;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Alert dialog builder. C is the dialog theme (an AlertDialog.THEME_* value), E the URL that its
 * positive button opens, B its q1 params.
 */
public final class x1 {
    public int C;
    public String E;
    public q1 B;

    public x1(Context context) {
        B = new q1(context);
    }

    /** Title. */
    public void l(int resId) {
        q1 params = B;
        params.title = params.a.getText(resId);
    }

    /** Message. */
    public void j(int resId) {
        q1 params = B;
        params.message = params.a.getText(resId);
    }

    /** Positive button, labelled OK. */
    public void k(DialogInterface.OnClickListener listener) {
        B.positive = listener;
    }

    /** Creates the dialog. */
    public AlertDialog g() {
        q1 params = B;
        return new AlertDialog.Builder(params.a, C)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(android.R.string.ok, params.positive)
                .setNegativeButton(params.i, params.j)
                .create();
    }
}
