/*
 * Starts view intents for URLs; for social links it first asks the package manager whether the
 * network's app is installed and, if so, sends the intent to that app alone.
 */
package androidx;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import rdr.virtues.ag.appradio.pro.utils.Intents$Social;

/**
 * Opens links: in the browser, or in a social network's app when it is installed.
 */
public final class Navigator {

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openSocial(Context context, Intents$Social social, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            context.getPackageManager().getPackageInfo(social.packageName, 0);
            // Limits resolution to that app; if it has no activity for this URL, startActivity
            // throws ActivityNotFoundException rather than falling back.
            intent.setPackage(social.packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed: the browser opens the page.
        }
        context.startActivity(intent);
    }
}
