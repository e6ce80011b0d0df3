/*
 * Shows statistics for one owner: totals, percentage charts against its parent or against all
 * owners, the first and last recorded dates, and a map placed around where time was recorded.
 * onViewCreated resolves the owner from the UUID argument, starts StatsLoadCallback under a
 * progress dialog, and sets the two description labels. Each onResume re-reads the owner, recolors
 * the labels and the four wait-card spinners from its color, and schedules a delayed refresh
 * through StatsRefreshTask. The change receiver is active from onStart to onStop, and the MapView
 * lifecycle is forwarded whenever a map exists.
 */
package com.sybemex.jiffy.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.view.ViewCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.sybemex.jiffy.DialogHelper;
import com.sybemex.jiffy.JiffyFragment;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.broadcast.BroadcastActions;
import com.sybemex.jiffy.data.Surrounding;
import com.sybemex.jiffy.data.TimeEntry;
import com.sybemex.jiffy.data.TimeOwner;
import com.sybemex.jiffy.data.TimeOwnerRepository;
import com.sybemex.jiffy.helpers.DateFormatter;
import com.sybemex.jiffy.helpers.MapCameraHelper;
import com.sybemex.jiffy.helpers.Range;
import com.sybemex.jiffy.settings.AppSettings;
import com.sybemex.jiffy.views.SimplePieChart;
import nu.tortevio.jiffywearmediator.ColorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ProjectPageStatsFragment extends JiffyFragment
        implements OnMapReadyCallback {

    /**
     * Package-private, so the same-package helper objects built with this can reach it. It is
     * replaced on each resume and refresh, and left null once the owner is gone.
     */
    TimeOwner owner;
    /**
     * Filled by collectOwners with one owner's subtree; the walk only appends and never clears the
     * list.
     */
    List<TimeOwner> owners = new ArrayList<>();
    /**
     * Filled by collectChildOwners, which collectRootOwners starts at each depth-0 owner; this
     * list is never cleared either.
     */
    List<TimeOwner> childOwners = new ArrayList<>();
    private TextView totalHours;
    private TextView totalDays;
    private TextView totalEntries;
    SimplePieChart pieChart;
    TextView parentTotalWorkedPercent;
    List<TimeEntry> entries;
    List<Surrounding> surroundings;
    /**
     * One instance for the whole fragment, so onStop unregisters exactly the receiver that onStart
     * registered.
     */
    private BroadcastReceiver receiver = new StatsReceiver(this);
    private TextView workedPercent;
    private TextView rangeTotalPercent;
    private TextView parentTotalPercent;
    SimplePieChart parentTotalChart;
    private TextView firstSeenDate;
    private TextView firstSeenYear;
    private View fromBlob;
    private TextView lastSeenDate;
    private TextView fromLabel;
    private TextView lastSeenYear;
    private TextView toLabel;
    private View toBlob;

    /**
     * onViewCreated reads a UUID from these arguments under the
     * com.sybemex.jiffy.EXTRA_TIME_TREE_ITEM key, so callers must put it there.
     */
    public static Fragment newInstance(Bundle arguments) {
        final Fragment fragment = new ProjectPageStatsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Each lifecycle forward checks this for null, because the map may not exist yet when those
     * callbacks run.
     */
    MapView mapView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.project_page_stats_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The empty-stats notice starts hidden.
        view.findViewById(R.id.infoStatsEmpty).setVisibility(View.GONE);

        final TextView totalsLabel = (TextView) view.findViewById(R.id.totalsLabel);
        final TextView pieDescription = (TextView) view.findViewById(R.id.parentTotalDescription);
        firstSeenDate = (TextView) view.findViewById(R.id.firstSeenDate);
        firstSeenYear = (TextView) view.findViewById(R.id.firstSeenYear);
        lastSeenDate = (TextView) view.findViewById(R.id.lastSeenDate);
        lastSeenYear = (TextView) view.findViewById(R.id.lastSeenYear);

        fromLabel = (TextView) view.findViewById(R.id.fromLabel);
        toLabel = (TextView) view.findViewById(R.id.toLabel);
        rangeTotalPercent = (TextView) view.findViewById(R.id.rangeTotalPercent);
        parentTotalPercent = (TextView) view.findViewById(R.id.parentTotalPercent);

        fromBlob = view.findViewById(R.id.fromBlob);
        toBlob = view.findViewById(R.id.toBlob);

        totalHours = (TextView) view.findViewById(R.id.totalHours);
        totalDays = (TextView) view.findViewById(R.id.totalDays);
        totalEntries = (TextView) view.findViewById(R.id.totalEntries);
        workedPercent = (TextView) view.findViewById(R.id.workedPercent);
        pieChart = (SimplePieChart) view.findViewById(R.id.pieChart);

        parentTotalWorkedPercent = (TextView) view.findViewById(R.id.parentTotalWorkedPercent);
        parentTotalChart = (SimplePieChart) view.findViewById(R.id.parentTotalChart);


        UUID id = (UUID) getArguments().getSerializable("com.sybemex.jiffy.EXTRA_TIME_TREE_ITEM");

        // The owner is dereferenced a few lines down, so the UUID must resolve.
        owner = TimeOwnerRepository.getInstance().getOwner(id);

        // StatsLoadCallback receives the view and the saved state and runs under a progress
        // dialog, while the labels below are set right away.
        DialogHelper.runWithProgress(getActivity(), null, new StatsLoadCallback(this, view, savedInstanceState));

        totalsLabel.setText(getString(R.string.stats_description_totals, owner.getName()));
        // Owners with a parent name that parent in the pie description; top-level owners use the
        // generic all-owners text.
        if (owner.getParent() != null) {
            pieDescription.setText(getString(R.string.pie_description_project, owner.getParent().getName()));
        } else {
            pieDescription.setText(getString(R.string.pie_description_all));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (owner != null) {
            // Re-read on every resume so color or name changes made elsewhere apply. A deleted
            // owner leaves the field null, and later resumes then skip this whole block, including
            // mapView.onResume.
            owner = TimeOwnerRepository.loadOwner(owner.getUuid());
            if (owner == null) {
                return;
            }

            applyTextColors(getView(), owner);

            // All four wait-card spinners take the owner's color before the refresh is scheduled.
            setProgressTint(R.id.waitCard1, owner.getColor());
            setProgressTint(R.id.waitCard2, owner.getColor());
            setProgressTint(R.id.waitCard3, owner.getColor());
            setProgressTint(R.id.waitCard4, owner.getColor());

            refreshStats();

            if (mapView != null) {
                mapView.onResume();
            }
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void setProgressTint(int eventId, int color) {
        // The id must name a ViewGroup whose first child is a ProgressBar. The tint is applied
        // only on Lollipop (API 21) and later, so older devices keep the default spinner color.
        ViewGroup view = (ViewGroup) getView().findViewById(eventId);
        ProgressBar progressBar = (ProgressBar) view.getChildAt(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered on every onStart and removed on every onStop, so notices arrive only while
        // the fragment is started.
        getActivity().registerReceiver(receiver, BroadcastActions.createChangeFilter());
    }

    @Override
    public void onStop() {
        super.onStop();

        getActivity().unregisterReceiver(receiver);
    }

    private void refreshStats() {
        // Posting needs the view, so a fragment without one does nothing.
        if (getView() == null) {
            return;
        }

        // Unlike onResume, this uses the repository instance's getOwner. A null result leaves
        // owner null, and no refresh is posted.
        owner = TimeOwnerRepository.getInstance().getOwner(owner.getUuid());
        if (owner == null) {
            return;
        }

        StatsRefreshTask refreshTask = new StatsRefreshTask(this);
        // The refresh task is wrapped and posted to the view's message queue after
        // AppSettings.getRefreshDelay() milliseconds, instead of running at once.
        getView().postDelayed(new DelayedRefresh(this, refreshTask), AppSettings.getRefreshDelay());
    }

    private void fadeOut(View waitView) {
        // Fades the view's alpha to 0, and FadeOutListener gets the view for whatever follows the
        // animation. The animator starts on its own, with no explicit start call.
        ViewCompat.animate(waitView)
                .alpha(0.0F)
                .setListener(new FadeOutListener(this, waitView));
    }

    private void applyTextColors(View view, TimeOwner owner) {
        // Date and range labels use ColorUtils.labelColor, numbers and percentages use
        // pickTextColor, and the two blobs are tinted with the raw owner color.
        int labelColor = ColorUtils.labelColor(owner.getColor());
        int textColor = pickTextColor(owner);

        firstSeenDate.setTextColor(labelColor);
        firstSeenYear.setTextColor(labelColor);
        lastSeenDate.setTextColor(labelColor);
        lastSeenYear.setTextColor(labelColor);

        fromLabel.setTextColor(labelColor);
        toLabel.setTextColor(labelColor);

        totalDays.setTextColor(textColor);
        totalEntries.setTextColor(textColor);
        totalHours.setTextColor(textColor);
        workedPercent.setTextColor(textColor);
        parentTotalWorkedPercent.setTextColor(textColor);

        rangeTotalPercent.setTextColor(textColor);
        parentTotalPercent.setTextColor(textColor);

        // SRC_ATOP keeps each drawable's shape and alpha while replacing its color.
        toBlob.getBackground().setColorFilter(owner.getColor(), PorterDuff.Mode.SRC_ATOP);
        fromBlob.getBackground().setColorFilter(owner.getColor(), PorterDuff.Mode.SRC_ATOP);

        ((TextView) view.findViewById(R.id.afterHours)).setTextColor(textColor);
        ((TextView) view.findViewById(R.id.afterDays)).setTextColor(textColor);
        ((TextView) view.findViewById(R.id.afterEntries)).setTextColor(textColor);
    }

    private int pickTextColor(TimeOwner owner) {
        // Dark owner colors are used unchanged; light ones are darkened before being used as the
        // text color.
        if (ColorUtils.isDark(owner.getColor().intValue())) {
            return owner.getColor();
        }
        return ColorUtils.darken(owner.getColor().intValue());
    }

    private void updateWorkedPercent(long parentDuration, long rangeDuration) {
        // Float division times 100, shown with no decimals: 3 h out of a 12 h parent duration
        // gives 25.0, printed as "25". A parentDuration of 0 does not throw: the result is
        // Infinity, or NaN when both are 0, and that word is printed.
        float percentWorked = ((float) rangeDuration / parentDuration) * 100;
        workedPercent.setText(String.format("%.0f", percentWorked));
    }

    private long sumRangeDuration(Range range) {
        long rangeDuration = 0;
        // Each entry adds its getDurationIn(range) value rather than getDuration(), unlike
        // sumEntryDuration; an empty result gives 0.
        final List<TimeEntry> timeEntries = TimeOwnerRepository.getEntriesInRange(range);
        for (int i = 0; i < timeEntries.size(); i++) {

            rangeDuration += timeEntries.get(i).getDurationIn(range);
        }
        return rangeDuration;
    }

    private void collectOwners(TimeOwner owner) {
        owners.add(owner);
        final List<TimeOwner> children = owner.getChildren();
        for (int i = 0; i < children.size(); i++) {
            collectOwners(children.get(i));
        }
    }

    private void collectChildOwners(TimeOwner owner) {
        childOwners.add(owner);
        final List<TimeOwner> children = owner.getChildren();
        for (int i = 0; i < children.size(); i++) {
            collectChildOwners(children.get(i));
        }
    }

    final void collectRootOwners() {
        // A collectChildOwners walk starts at each depth-0 owner, so childOwners ends up holding
        // every owner reachable from the roots. A second call would hold each owner twice.
        for (TimeOwner owner : TimeOwnerRepository.getOwnersAtDepth(0)) {
            collectChildOwners(owner);
        }
    }

    private long sumEntryDuration(List<TimeEntry> entries) {
        long entriesDuration = 0;
        // Sums full durations with getDuration; an empty list gives 0.
        for (int i = 0; i < entries.size(); i++) {

            entriesDuration += entries.get(i).getDuration();
        }
        return entriesDuration;
    }

    private void setFirstSeen(List<TimeEntry> entries) {
        // Index 0 is shown as the first date, so the list must be non-empty and in time order; an
        // empty list throws IndexOutOfBoundsException.
        final TimeEntry firstEntry = entries.get(0);
        firstSeenDate.setText(DateFormatter.formatDate(firstEntry.getStart(), getActivity()));
        firstSeenYear.setText(DateFormatter.formatYear(firstEntry.getStart(), getActivity()));
    }

    private void setLastSeen(List<TimeEntry> entries) {
        // Shows the last entry's end rather than its start, under the same non-empty, time-ordered
        // precondition as setFirstSeen.
        final TimeEntry lastEntry = entries.get(entries.size() - 1);
        lastSeenDate.setText(DateFormatter.formatDate(lastEntry.getEnd(), getActivity()));
        lastSeenYear.setText(DateFormatter.formatYear(lastEntry.getEnd(), getActivity()));
    }

    /**
     * The map is shown only once it is ready. PASSIVE_PROVIDER may have no fix, so myLocation can
     * be null. Without location permission, myLocation stays null as well.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map view becomes visible only now that a map exists.
        mapView.setVisibility(View.VISIBLE);

        // 50 dp of camera padding in pixels, for example 150 px at density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Location myLocation = null;
        try {
            myLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        } catch (SecurityException e) {
            // No location permission; the camera is placed without a location.
        }
        // Camera placement is left to MapCameraHelper, which receives the surroundings field, the
        // padding and the last known location.
        MapCameraHelper.moveCamera(googleMap, surroundings, padding, myLocation);
        // The fourth wait card is faded only after the camera call, so it stays over the map until
        // the camera has been placed.
        fadeOut(getView().findViewById(R.id.waitCard4));
    }
}
