// Stand-in for the Google Maps ready callback (Maps can't be had in this build): called with the
// map once it is created, which the stand-in MapView never does.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
