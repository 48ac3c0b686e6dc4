/*
 * Records the latest connection failure: each handleFailure call overwrites the last one, and
 * failure stays null until the first.
 */
package androidx;

import com.google.android.gms.common.ConnectionResult;

/** One connection of a PlayerService; failure is the last failure it was told of. */
public final class ApiConnection {
    public ConnectionResult failure;

    public void handleFailure(ConnectionResult connectionResult) {
        failure = connectionResult;
    }
}
