/*
 * Draws a heatmap of where time was recorded for an owner and everything below it, on a map with
 * its gestures turned off. When the map is ready, onMapReady walks the owner tree into the owners
 * list and gathers and sorts every owner's entries. It hands the entries to a background heatmap
 * task, then builds an overlay itself from the entries that carry a location and moves the camera
 * to fit them. The fragment forwards its own lifecycle calls to the MapView.
 */
package com.sybemex.jiffy.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.heatmaps.HeatmapTileProvider;
import com.sybemex.jiffy.DialogHelper;
import com.sybemex.jiffy.JiffyFragment;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.TimeEntry;
import com.sybemex.jiffy.data.TimeOwner;
import com.sybemex.jiffy.data.TimeOwnerRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class ProjectPageMapFragment extends JiffyFragment implements OnMapReadyCallback {
    private MapView mapView;
    /**
     * Appended to by collectOwners(). Cleared in onMapReady() before each walk.
     */
    private List<TimeOwner> owners = new ArrayList<>();

    /**
     * Depth-first pre-order walk. For example, a project with tasks A and B yields [project, A,
     * A's descendants, B, B's descendants].
     */
    private void collectOwners(TimeOwner owner) {
        owners.add(owner);
        final List<TimeOwner> children = owner.getChildren();
        for (int i = 0; i < children.size(); i++) {
            collectOwners(children.get(i));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.project_page_map_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mapView = (MapView) view.findViewById(R.id.map);
        // The map arrives later in onMapReady, so all loading of data waits until the map is
        // ready.
        mapView.getMapAsync(this);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs its host's lifecycle calls forwarded; the null check covers calls made
        // before onViewCreated has assigned it. The same pattern repeats in onPause, onLowMemory
        // and onDestroy.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is display only: panning, zooming and all other gestures are off.
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        // Uses the same argument key as ProjectPageFragment.newInstance; the UUID must resolve,
        // because collectOwners dereferences the owner.
        UUID id = (UUID) getArguments().getSerializable("com.sybemex.jiffy.EXTRA_TIME_TREE_ITEM");
        TimeOwner timeOwner = TimeOwnerRepository.getInstance().getOwner(id);
        // Without this, a second onMapReady call would add every owner again and duplicate the
        // entries.
        owners.clear();
        collectOwners(timeOwner);

        List<TimeEntry> entries = new ArrayList<>();
        for (int i = 0; i < owners.size(); i++) {
            entries.addAll(TimeOwnerRepository.getEntriesForOwner(owners.get(i)));
        }
        // The list is sorted once, before both the background heatmap task and the overlay below
        // use it.
        Collections.sort(entries, new OwnerComparator(this));

        showHeatmap(entries);

        final List<LatLng> list = new ArrayList<>();
        LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();

        for (int i = 0; i < entries.size(); i++) {
            final TimeEntry timeEntry = entries.get(i);
            // Entries whose accuracy is 0 or below are treated as having no location and are left
            // out of both the heat points and the camera bounds.
            if (timeEntry.getAccuracy() > 0) {
                final LatLng latLng = new LatLng((double) timeEntry.getLatitude(), (double) timeEntry.getLongitude());
                list.add(latLng);
                latLngBuilder.include(latLng);
                final MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
            }
        }
        // With no located entries there is nothing to draw, and LatLngBounds.Builder.build throws
        // when no point was included, so the method stops here.
        if (list.isEmpty()) {
            return;
        }
        // Radius 30 is the blur radius of each heat point, in pixels.
        HeatmapTileProvider heatmapTileProvider = new HeatmapTileProvider.Builder().data(list).radius(30).build();
        try {
            TileOverlay overlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(heatmapTileProvider));
            overlay.setVisible(true);
            // The 50 dp padding is converted to pixels for the screen density, for example 100 px
            // at density 2.0.
            googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                            latLngBuilder.build(),
                            ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()))));
        } catch (IllegalStateException e) {
            // The camera could not be moved; the map stays as it is
        }
    }

    private void showHeatmap(List<TimeEntry> entries) {
        DialogHelper.runInBackground(getActivity(), null, new HeatmapCallback(this, entries));
    }

}
