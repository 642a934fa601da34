// Stand-in for Google Play services' MarkerOptions: what GoogleMap.addMarker makes a Marker from.
package com.google.android.gms.maps.model;

/**
 * Unlike Google Play services, a marker made from options with no position is not refused when it
 * is added.
 */
public final class MarkerOptions {
    LatLng posicao;
    String titulo;
    boolean arrastavel;
    BitmapDescriptor icone = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);

    public MarkerOptions position(LatLng latLng) {
        posicao = latLng;
        return this;
    }

    public MarkerOptions title(String title) {
        titulo = title;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        arrastavel = draggable;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        icone = icon;
        return this;
    }
}
