/*
 * Immutable pair of a context and the name of the component holder it signs in for.
 */
package androidx;

import android.content.Context;

/**
 * Client of the sign-in service for one named component holder.
 */
public final class AuthClient {
    public final Context context;
    public final String name;

    public AuthClient(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
