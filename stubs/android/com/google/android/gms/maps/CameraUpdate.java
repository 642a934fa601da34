// Stand-in for Google Play services' CameraUpdate: a camera target and, when given, a zoom level.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng alvo;
    /** NaN keeps the map's current zoom. */
    final float zoom;

    CameraUpdate(LatLng alvo, float zoom) {
        this.alvo = alvo;
        this.zoom = zoom;
    }
}
