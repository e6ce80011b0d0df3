/*
 * Hosts the work-time settings fragment and turns clicks on its rows into launches of
 * WorkTimePreferencesActivity.
 */
package com.sybemex.jiffy.preferences;

import androidx.fragment.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.WorkTimePreferencesActivity;

import androidx.core.view.ViewCompat;

import unnamed.SystemBarInsets;
import app.ui2.BaseActivity;
import unnamed.TimestampedFlags;
import unnamed.WorkTimeSettingsFragment;

public class WorkTimePreferenceList extends BaseActivity implements AdapterView.OnItemClickListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_time_preference_list);
        View view = findViewById(R.id.container);
        // Applies system bar insets to the container view.
        ViewCompat.setOnApplyWindowInsetsListener(view, new SystemBarInsets());
        if (savedInstanceState == null) {
            FragmentTransaction builder = getSupportFragmentManager().beginTransaction();
            builder.add(R.id.container, new WorkTimeSettingsFragment(), null);
            builder.commit();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The last position opens the activity with no extras. With four entries, position 3
        // starts a blank entry, while positions 0–2 pass that row's timestamp as worktime and its
        // flags as days.
        Intent intent = new Intent(this, WorkTimePreferencesActivity.class);
        Adapter adapter = parent.getAdapter();
        if (position != adapter.getCount() - 1) {
            TimestampedFlags item = (TimestampedFlags) adapter.getItem(position);
            intent.putExtra("worktime", item.timestamp);
            intent.putExtra("days", item.flags);
        }
        startActivity(intent);
    }
}
