/*
 * Collects a dialog's title, message and button listeners in an AlertParams, then turns them into
 * a platform AlertDialog in create, using theme as the dialog theme.
 */
package androidx;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Alert dialog builder: its theme (an AlertDialog.THEME_* value), the URL that its positive button
 * opens, and its params.
 */
public final class AlertBuilder {
    public int theme;
    public String url;
    public AlertParams params;

    public AlertBuilder(Context context) {
        params = new AlertParams(context);
    }

    public void setTitle(int resId) {
        // The resource is resolved at once through the params' context, so the text is fixed when
        // this is called.
        params.title = params.context.getText(resId);
    }

    public void setMessage(int resId) {
        params.message = params.context.getText(resId);
    }

    /** Positive button, labelled OK. */
    public void setPositiveButton(DialogInterface.OnClickListener listener) {
        params.positive = listener;
    }

    public AlertDialog create() {
        // With theme left at 0, the platform builder picks the context's default alert dialog
        // theme. The negative button comes straight from params, since this builder has no setter
        // for it.
        return new AlertDialog.Builder(params.context, theme)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(android.R.string.ok, params.positive)
                .setNegativeButton(params.negativeText, params.negativeListener)
                .create();
    }
}
