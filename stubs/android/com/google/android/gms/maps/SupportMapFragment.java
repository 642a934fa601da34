// Stand-in for Google Play services' SupportMapFragment: an AndroidX fragment (declared in layouts
// with <fragment android:name="com.google.android.gms.maps.SupportMapFragment"/>) whose view is
// GoogleMap's plain map view. getMapAsync hands the GoogleMap over once that view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMap mapa;
    private final List<OnMapReadyCallback> pendentes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapa = new GoogleMap(inflater.getContext());
        return mapa.vista;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : pendentes) {
            callback.onMapReady(mapa);
        }
        pendentes.clear();
    }

    /** At once when the map's view exists, otherwise as soon as it is created. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapa != null && getView() != null) {
            callback.onMapReady(mapa);
        } else {
            pendentes.add(callback);
        }
    }
}
