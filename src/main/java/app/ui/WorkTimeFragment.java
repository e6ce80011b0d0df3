package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.appcompat.widget.Toolbar;

import com.sybemex.jiffy.R;

import app.ui2.AnalyticsFragment;
import app.ui2.HistoryAdapter;

/**
 * Lists workdays; the list adapter is attached in f0 rather than in onCreateView.
 */
public class WorkTimeFragment extends AnalyticsFragment {
    public AbsListView listView;

    public WorkTimeFragment() {
        t0();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        ((f.l_2) y()).I().m0(R.string.workdays_label);
        ((f.l_2) y()).I().h0(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_worktime_activity, container, false);
        this.listView = (AbsListView) view.findViewById(R.id.listview);
        // The object returned by y() must implement OnItemClickListener, or this cast throws.
        this.listView.setOnItemClickListener((AdapterView.OnItemClickListener) y());
        ((f.l_2) y()).K((Toolbar) view.findViewById(R.id.toolbar));
        return view;
    }

    @Override
    public final void f0() {
        W = true;
        this.listView.setAdapter(new HistoryAdapter(y()));
    }
}
