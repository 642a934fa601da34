// Stand-in for Google Play services' Status: the outcome the place search reports through
// PlaceSelectionListener.onError. Its text is its message followed by its code in parentheses.
package com.google.android.gms.common.api;

public final class Status {
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        return statusMessage + " (" + statusCode + ")";
    }
}
