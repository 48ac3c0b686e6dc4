/*
 * Single callback for a failed service connection; it is passed the ConnectionResult that says
 * why.
 */
package androidx;

import com.google.android.gms.common.ConnectionResult;

/** Told when a connection to a service fails. */
public interface ConnectionFailureListener {
    void onConnectionFailed(ConnectionResult connectionResult);
}
