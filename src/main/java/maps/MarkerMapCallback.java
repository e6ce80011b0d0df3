package maps;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.List;

/**
 * Marks a project's places once its map is ready. The map in this build is a stand-in that draws
 * nothing and never becomes ready, so the places are only held.
 */
public final class MarkerMapCallback implements OnMapReadyCallback {
    public final List places;

    public MarkerMapCallback(List places) {
        this.places = places;
    }

    @Override
    public void onMapReady(GoogleMap map) {
    }
}
