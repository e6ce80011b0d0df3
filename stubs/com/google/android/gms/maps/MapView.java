// Stand-in for the Google Maps view: Maps can't be had in this build, so the view is an empty
// frame that shows no map.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The host forwards its lifecycle here; with no map there is nothing to create, draw or save.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    // With no map engine the map is never created, so a callback waits for good, as it would for a
    // map that is not ready yet.
    public void getMapAsync(OnMapReadyCallback callback) {
    }
}
