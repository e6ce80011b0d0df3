/*
 * Shows the work-time settings as a list in the host activity. onCreateView inflates the layout,
 * makes its toolbar the action bar and passes list item clicks to the activity. onResume then
 * fills the list with a new adapter each time the fragment resumes.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

public class WorkTimeSettingsFragment extends androidx.fragment.app.Fragment {
    public AbsListView listView;

    /**
     * Runs because setHasOptionsMenu(true) is set in onCreateView. The action bar it changes
     * exists only after setSupportActionBar has been called there.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle(com.sybemex.jiffy.R.string.workdays_label);
        ((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final View onCreateView(LayoutInflater cachedView, ViewGroup container, Bundle savedInstanceState) {
        View view = cachedView.inflate(com.sybemex.jiffy.R.layout.settings_worktime_activity, container, false);

        listView = view.findViewById(com.sybemex.jiffy.R.id.listview);
        // The host activity must implement AdapterView.OnItemClickListener, or this cast throws
        // ClassCastException.
        listView.setOnItemClickListener((AdapterView.OnItemClickListener) requireActivity());

        ((AppCompatActivity) requireActivity()).setSupportActionBar(view.findViewById(com.sybemex.jiffy.R.id.toolbar));
        // The title and the up arrow come with the options menu; up goes back to the work hours.
        setHasOptionsMenu(true);
        ((androidx.appcompat.widget.Toolbar) view.findViewById(com.sybemex.jiffy.R.id.toolbar)).setNavigationOnClickListener(v -> requireActivity().onBackPressed());

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Builds a new adapter on every resume rather than once when the view is created.
        listView.setAdapter(new HistoryListAdapter(requireActivity(), (byte) 2));
    }
}
