// Stand-in for Google Play services' BitmapDescriptor: here a marker's look is only its colour,
// the one the plain map view paints the marker's dot with.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int cor;

    BitmapDescriptor(int cor) {
        this.cor = cor;
    }
}
