package androidx;

import android.content.DialogInterface;

/**
 * Dialog button listener: mode 2 opens the builder's URL E.
 */
public final class OpenUrlListener implements DialogInterface.OnClickListener {
    public final AlertBuilder a;
    public final int b;

    public OpenUrlListener(AlertBuilder builder, int mode) {
        a = builder;
        b = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (b == 2) {
            Navigator.openUrl(a.B.a, a.E);
        }
    }
}
