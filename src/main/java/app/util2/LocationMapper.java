/*
 * One function class with two behaviors chosen by kind. PREDICATE tests whether a GeoPoint is
 * usable, and TO_LAT_LNG converts one to a maps LatLng.
 */
package app.util2;

import com.google.android.gms.maps.model.LatLng;

import app.model2.GeoPoint;
import ud.c_2;
import vd.j_2;

public final class LocationMapper extends j_2 implements c_2 {
    public final static LocationMapper PREDICATE
            = new LocationMapper(0);
    public final static LocationMapper TO_LAT_LNG
            = new LocationMapper(1);
    public final int kind;

    public LocationMapper(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object n(final Object o) {
        switch (this.kind) {
            default: {
                final GeoPoint geoPoint = (GeoPoint)o;
                return new LatLng(geoPoint.latitude, geoPoint.longitude);
            }
            case 0: {
                final GeoPoint geoPoint2 = (GeoPoint)o;
                // A point passes only with positive accuracy and latitude different from
                // longitude, so a point at 0, 0 is rejected.
                return geoPoint2.accuracy > 0.0f && geoPoint2.latitude != geoPoint2.longitude;
            }
        }
    }
}
