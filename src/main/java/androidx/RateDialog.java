/*
 * Builds the rating prompt and shows it within the constructor, so creating one displays it; the
 * field keeps the shown dialog.
 */
package androidx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import rdr.virtues.ag.appradio.pro.R;

/**
 * Asks the user to rate the app; the positive button opens the app's page in the store.
 */
public final class RateDialog {
    public final AlertDialog dialog;

    public RateDialog(Activity activity) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_yes, (d, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName()))))
                .setNegativeButton(R.string.rate_no, null)
                .show();
    }
}
