// Stand-in for Google Play services' Marker: a point on the map with a title, a colour and whether
// the user may drag it. The map view moves it while it is dragged.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng posicao;
    private final String titulo;
    private final boolean arrastavel;
    private final int cor;

    public Marker(MarkerOptions opcoes) {
        posicao = opcoes.posicao;
        titulo = opcoes.titulo;
        arrastavel = opcoes.arrastavel;
        cor = opcoes.icone.cor;
    }

    public LatLng getPosition() {
        return posicao;
    }

    public void setPosition(LatLng latLng) {
        posicao = latLng;
    }

    public String getTitle() {
        return titulo;
    }

    public boolean isDraggable() {
        return arrastavel;
    }

    /** The colour the map view paints this marker's dot with. */
    public int getCor() {
        return cor;
    }
}
