// Stand-in for Google Play services' FusedLocationProviderClient: hands on to Android's
// LocationManager (the application's, so every client shares it) and its GPS provider. A request
// first delivers the provider's last known fix, if any, then each new fix, as a LocationResult on
// the looper given. A run gives fixes the way Android would, through that LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public final class FusedLocationProviderClient {
    private final LocationManager gerenciador;

    FusedLocationProviderClient(Context context) {
        gerenciador = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener ouvinte = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (callback.ouvinte == this) {
                    callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                }
            }
        };
        callback.ouvinte = ouvinte;
        gerenciador.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, ouvinte, looper);
        Location ultima = gerenciador.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (ultima != null) {
            new Handler(looper != null ? looper : Looper.myLooper()).post(() -> ouvinte.onLocationChanged(ultima));
        }
    }

    /** Like Play services, refuses a null callback. */
    public void removeLocationUpdates(LocationCallback callback) {
        if (callback == null) throw new NullPointerException("Listener must not be null");
        if (callback.ouvinte != null) {
            gerenciador.removeUpdates(callback.ouvinte);
            callback.ouvinte = null;
        }
    }
}
