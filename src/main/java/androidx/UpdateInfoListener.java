package androidx;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;

/** Takes the update info of client a and, when an update is available, starts its flow in b. */
public final class UpdateInfoListener {
    public final UpdateClient a;
    public final Activity b;

    public UpdateInfoListener(UpdateClient a, Activity b) {
        this.a = a;
        this.b = b;
    }

    /** Told the update info (a Bundle from the store) when the request succeeds. */
    public void a(Object result) {
        Bundle info = (Bundle) result;
        // 2: the store has a newer version; the flow answers onActivityResult with code 100.
        if (info.getInt("update.availability") == 2) {
            try {
                a.b(info, b, 100);
            } catch (IntentSender.SendIntentException e) {
                UpdateService.e.g("startUpdateFlowForResult(%s)", new Object[]{e});
            }
        }
    }
}
