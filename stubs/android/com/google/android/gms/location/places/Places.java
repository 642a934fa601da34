// Stand-in for the old Google Places API's Places: names the geo-data API a GoogleApiClient is built
// with. The place search itself is PlaceAutocompleteFragment's, through Android's Geocoder.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {
    public static final Api GEO_DATA_API = new Api("Places.GEO_DATA_API");

    private Places() {
    }
}
