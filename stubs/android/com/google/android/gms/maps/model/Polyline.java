// Stand-in for Google Play services' Polyline: the line GoogleMap.addPolyline drew.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final PolylineOptions opcoes;

    public Polyline(PolylineOptions opcoes) {
        this.opcoes = opcoes;
    }

    public List<LatLng> getPoints() {
        return opcoes.getPoints();
    }
}
