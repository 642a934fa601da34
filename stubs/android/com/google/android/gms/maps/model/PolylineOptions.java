// Stand-in for Google Play services' PolylineOptions: the points, width (pixels) and colour of a line.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Only points, width and colour are kept; the real options' geodesic, pattern, z-index and
 * clickable settings are absent.
 */
public final class PolylineOptions {
    private final List<LatLng> pontos = new ArrayList<>();
    private float largura = 10f;
    private int cor = 0xff000000;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) {
            pontos.add(p);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        largura = width;
        return this;
    }

    public PolylineOptions color(int color) {
        cor = color;
        return this;
    }

    public List<LatLng> getPoints() {
        return pontos;
    }

    public float getWidth() {
        return largura;
    }

    public int getColor() {
        return cor;
    }
}
