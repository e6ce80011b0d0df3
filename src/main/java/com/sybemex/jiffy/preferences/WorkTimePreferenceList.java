package com.sybemex.jiffy.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.WorkTimePreferencesActivity;

import unnamed.Checks;
import unnamed.FragmentTransactionBuilder;
import unnamed.InsetsCompat;
import unnamed.PackageInfoSource;
import unnamed.TimestampedFlags;
import unnamed.WorkTimeSettingsFragment;

/**
 * List of saved work-time settings. Tapping a row opens WorkTimePreferencesActivity for it.
 */
public class WorkTimePreferenceList extends PackageInfoSource implements AdapterView.OnItemClickListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_time_preference_list);
        View view = findViewById(R.id.container);
        InsetsCompat.setInsetsListener(view, new Checks());
        if (savedInstanceState == null) {
            FragmentTransactionBuilder builder = new FragmentTransactionBuilder(getSupportFragmentManager());
            builder.addFragment(R.id.container, new WorkTimeSettingsFragment(), null, 1);
            builder.commit(false);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent(this, WorkTimePreferencesActivity.class);
        Adapter adapter = parent.getAdapter();
        // The last row carries no item data, so the editor starts without worktime or days extras.
        // Every other row passes its timestamp and flags.
        if (position != adapter.getCount() - 1) {
            TimestampedFlags item = (TimestampedFlags) adapter.getItem(position);
            intent.putExtra("worktime", item.timestamp);
            intent.putExtra("days", item.flags);
        }
        startActivity(intent);
    }
}
