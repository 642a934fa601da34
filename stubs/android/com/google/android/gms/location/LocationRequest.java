// Stand-in for Google Play services' LocationRequest: how often fixes are wanted. The stand-in
// FusedLocationProviderClient asks Android's GPS provider for fixes at the interval given.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority = PRIORITY_HIGH_ACCURACY;
    private long interval = 3600000;
    private long fastestInterval = 600000;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** Milliseconds between fixes. */
    public long getInterval() {
        return interval;
    }

    public void setInterval(long millis) {
        interval = millis;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public void setFastestInterval(long millis) {
        fastestInterval = millis;
    }
}
