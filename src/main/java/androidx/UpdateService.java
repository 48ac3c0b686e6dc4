/*
 * Decides at construction whether the store's update service exists. It asks the package manager
 * for a service that answers the bind intent inside the store's package, and builds an
 * UpdateConnection only if one is found.
 */
package androidx;

import android.content.Context;
import android.content.Intent;

/** The store's in-app update service as the client reaches it. */
public final class UpdateService {
    public static final PlayCoreLogger logger = new PlayCoreLogger("AppUpdateService");
    /** Interface token of the requests to the store's update service. */
    public static final String DESCRIPTOR = "com.google.android.play.core.install.protocol.IUpdateService";
    /** Connection to the store's update service; null when no service on the device answers. */
    public final UpdateConnection connection;

    public UpdateService(Context context) {
        Intent intent = new Intent("com.google.android.play.core.install.BIND_UPDATE_SERVICE")
                .setPackage("com.android.vending");
        // Checked only once. If the service shows up later, this instance still holds a null
        // connection.
        connection = context.getPackageManager().queryIntentServices(intent, 0).isEmpty()
                ? null : new UpdateConnection(context, intent);
    }
}
