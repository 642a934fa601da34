// Stand-in for Google Play services' LocationCallback: receives the fixes FusedLocationProviderClient
// gets from Android's LocationManager.
package com.google.android.gms.location;

import android.location.LocationListener;

public abstract class LocationCallback {
    /** The LocationManager listener serving this callback while its updates are requested. */
    LocationListener ouvinte;

    public void onLocationResult(LocationResult result) {
    }
}
