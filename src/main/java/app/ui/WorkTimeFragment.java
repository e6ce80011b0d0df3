/*
 * Fragment that shows the workday list with its own toolbar, installed as the activity's support
 * action bar. The host must be an AppCompatActivity that also implements
 * AdapterView.OnItemClickListener, since both casts are unchecked. onCreateView must run before
 * onResume, which uses listView, and every resume installs a new HistoryAdapter.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sybemex.jiffy.R;

import app.ui2.AnalyticsFragment;
import app.ui2.HistoryAdapter;

/**
 * Lists workdays; the list adapter is attached in onResume rather than in onCreateView.
 */
public class WorkTimeFragment extends AnalyticsFragment {
    public AbsListView listView;

    public WorkTimeFragment() {
        // Without this, onCreateOptionsMenu is not called, so the title and up arrow would stay
        // unset.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle(R.string.workdays_label);
        ((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_worktime_activity, container, false);
        this.listView = (AbsListView) view.findViewById(R.id.listview);
        // Item clicks go straight to the host activity.
        this.listView.setOnItemClickListener((AdapterView.OnItemClickListener) requireActivity());
        ((AppCompatActivity) requireActivity()).setSupportActionBar((Toolbar) view.findViewById(R.id.toolbar));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Replacing the adapter on each resume rebuilds the list whenever the fragment returns to
        // the foreground.
        this.listView.setAdapter(new HistoryAdapter(requireActivity()));
    }
}
