/*
 * Mode 0 dismisses the dialog on any button; every other mode does nothing on click.
 */
package androidx;

import android.content.DialogInterface;

/**
 * Dialog button listener: mode 0 dismisses the dialog.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode == 0) {
            dialog.dismiss();
        }
    }
}
