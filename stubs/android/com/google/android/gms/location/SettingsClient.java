// Stand-in for Google Play services' SettingsClient: there is no Play services dialog to offer
// turning location on, and the app reads no answer; whether fixes come is up to Android's own
// location setting, which LocationManager obeys.
package com.google.android.gms.location;

public final class SettingsClient {
    SettingsClient() {
    }

    public void checkLocationSettings(LocationSettingsRequest request) {
    }
}
