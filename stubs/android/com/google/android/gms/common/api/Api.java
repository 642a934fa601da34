// Stand-in for Google Play services' Api: names an API a GoogleApiClient is built with
// (LocationServices.API, Places.GEO_DATA_API).
package com.google.android.gms.common.api;

public final class Api {
    private final String nome;

    public Api(String nome) {
        this.nome = nome;
    }

    @Override
    public String toString() {
        return nome;
    }
}
