package androidx;

import android.content.Context;

/** Makes the app-update client. */
public final class xZ {

    /** Gives the update client of the app that context belongs to. */
    public static L10 p(Context context) {
        Context app = context.getApplicationContext();
        return new L10(new m70(app), app);
    }
}
