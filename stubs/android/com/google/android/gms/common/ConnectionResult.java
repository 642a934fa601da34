// Stand-in for Google Play services' ConnectionResult: the reason a GoogleApiClient could not
// connect. The stand-in client always connects, so none is ever made; it is only the type of
// OnConnectionFailedListener's parameter.
package com.google.android.gms.common;

public final class ConnectionResult {
    private ConnectionResult() {
    }
}
