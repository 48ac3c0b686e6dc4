package androidx;

import android.content.DialogInterface;

/**
 * Dialog button listener: mode 0 dismisses the dialog.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final int a;

    public DismissListener(int mode) {
        a = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (a == 0) {
            dialog.dismiss();
        }
    }
}
