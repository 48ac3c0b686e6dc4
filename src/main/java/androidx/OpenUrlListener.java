/*
 * Dialog click handler whose action depends on its mode; only mode 2 acts, opening the builder's
 * URL with the builder's context, whichever button was clicked.
 */
package androidx;

import android.content.DialogInterface;

/**
 * Dialog button listener: mode 2 opens the builder's URL.
 */
public final class OpenUrlListener implements DialogInterface.OnClickListener {
    public final AlertBuilder builder;
    public final int mode;

    public OpenUrlListener(AlertBuilder builder, int mode) {
        this.builder = builder;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode == 2) {
            Navigator.openUrl(builder.params.context, builder.url);
        }
    }
}
