/*
 * Callback for the update-info request. It casts the result to the store's Bundle and, only when
 * update.availability is 2, asks the client to launch the update flow on the activity it holds.
 */
package androidx;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;

/** Takes the update info of the client and, when an update is available, starts its flow. */
public final class UpdateInfoListener {
    public final UpdateClient client;
    public final Activity activity;

    public UpdateInfoListener(UpdateClient client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    /** Told the update info (a Bundle from the store) when the request succeeds. */
    public void onSuccess(Object result) {
        // A result that is not a Bundle throws ClassCastException here.
        Bundle info = (Bundle) result;
        // 2: the store has a newer version; the flow answers onActivityResult with code 100.
        if (info.getInt("update.availability") == 2) {
            try {
                client.startUpdateFlow(info, activity, 100);
            } catch (IntentSender.SendIntentException e) {
                // A failed launch is only logged, and nothing reaches the caller.
                UpdateService.logger.info("startUpdateFlowForResult(%s)", new Object[]{e});
            }
        }
    }
}
