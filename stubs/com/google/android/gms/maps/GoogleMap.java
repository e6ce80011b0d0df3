// Stand-in for the Google Maps map object (Maps can't be had in this build); the stand-in MapView
// never creates one.
package com.google.android.gms.maps;

public final class GoogleMap {
    private GoogleMap() {
    }
}
