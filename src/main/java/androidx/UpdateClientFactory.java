/*
 * Builds an UpdateClient and its UpdateService, both on the application context, so neither keeps
 * the caller's context.
 */
package androidx;

import android.content.Context;

/** Makes the app-update client. */
public final class UpdateClientFactory {

    /** Gives the update client of the app that context belongs to. */
    public static UpdateClient create(Context context) {
        Context app = context.getApplicationContext();
        return new UpdateClient(new UpdateService(app), app);
    }
}
