package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

/**
 * Lists workday settings. Item clicks go to the host activity.
 */
public class WorkTimeSettingsFragment extends x11 {
    {
        // An instance initializer, so initFragment runs for every instance before any constructor
        // body.
        initFragment();
    }
    public AbsListView listView;

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        ((BaseActivity) requireActivity()).getSupportActionBar().setTitle(com.sybemex.jiffy.R.string.workdays_label);
        ((BaseActivity) requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final View onCreateView(LayoutInflater cachedView, ViewGroup container, Bundle savedInstanceState) {
        View view = cachedView.inflate(com.sybemex.jiffy.R.layout.settings_worktime_activity, container, false);

        listView = view.findViewById(com.sybemex.jiffy.R.id.listview);
        // The host activity must implement AdapterView.OnItemClickListener, or this cast throws
        // ClassCastException.
        listView.setOnItemClickListener((AdapterView.OnItemClickListener) requireActivity());

        ((BaseActivity) requireActivity()).setSupportActionBar(view.findViewById(com.sybemex.jiffy.R.id.toolbar));

        return view;
    }

    @Override
    public final void onResume() {
        R = true;
        // A new adapter is set on every resume, so the list is built again each time the fragment
        // comes back.
        listView.setAdapter(new HistoryListAdapter(requireActivity(), (byte) 2));
    }
}
